/*
 * Listens for TextToSpeech start-up on two screens. Mode 0 casts the target to dpmotor and any
 * other mode casts it to spdptp3; on success, that screen's engine is set to UK English.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import android.speech.tts.TextToSpeech;

import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.spdptp3;

import java.util.Locale;

public final class TtsInitListener2 implements TextToSpeech.OnInitListener {
    public final int mode;
    /**
     * Must be an instance of the class its mode expects, or onInit throws ClassCastException.
     */
    public final AppCompatActivity target;

    public TtsInitListener2(AppCompatActivity baseActivity, int i) {
        this.mode = i;
        this.target = baseActivity;
    }

    @Override
    public final void onInit(int i) {
        int i2 = this.mode;
        AppCompatActivity baseActivity = this.target;
        switch (i2) {
            case 0:
                // -1 is TextToSpeech.ERROR; any other status sets the language, while a failed
                // start-up leaves the engine's language unset.
                if (i != -1) {
                    ((dpmotor) baseActivity).textToSpeech.setLanguage(Locale.UK);
                    return;
                }
                return;
            default:
                if (i != -1) {
                    ((spdptp3) baseActivity).textToSpeech.setLanguage(Locale.UK);
                    return;
                }
                return;
        }
    }
}
