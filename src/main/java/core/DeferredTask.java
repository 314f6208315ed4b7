package core;

import com.zenvetec.bbazjannnat777sss.ZoomableImageView;

/**
 * Kind 3: fits the zoomable image to its view once the view has been laid out.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final ZoomableImageView view;

    public DeferredTask(int kind, ZoomableImageView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.fitImageToView();
    }
}
