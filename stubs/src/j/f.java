// Stand-in for an androidx.appcompat internal listener type; app.ui.RequestHelper.setCallbackListener (an ActionBar member) names it.
package j;

public interface f {
}
