/*
 * Finishes text-to-speech setup for one of six game activities, chosen by the action given at
 * construction, by setting the host's textToSpeech engine to UK English once the engine reports
 * its status. The host is cast to the activity class that matches the action, so the listener must
 * be built with an activity of that class, or onInit throws ClassCastException. There are two
 * variants. Actions 2 and 3 require SUCCESS and show a toast when setup fails or UK English is
 * missing or unsupported. The other actions accept any status except ERROR and show nothing on
 * failure.
 */
package app.ui;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.zenvetec.bbazjannnat777sss.GameFinal;
import com.zenvetec.bbazjannnat777sss.NewGameFinal;
import com.zenvetec.bbazjannnat777sss.doublepanabulk;
import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.zenvetec.bbazjannnat777sss.jodibulk;
import com.zenvetec.bbazjannnat777sss.jodidigit;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int action;

    public final AppCompatActivity target;

    public TtsInitListener(AppCompatActivity activity, int action) {
        this.action=action;
        target=activity;
    }

    @Override
    public final void onInit(int status) {
        AppCompatActivity host = target;
        switch(action){
            case 0:
            {
                GameFinal gameFinal = (GameFinal) host;

                // Any status other than ERROR counts as ready here, and the result of setLanguage
                // is not checked, so missing UK voice data goes unreported.
                if (status != TextToSpeech.ERROR) {
                    gameFinal.textToSpeech.setLanguage(Locale.UK);
                } else {
                    int i = GameFinal.defaultFlag;

                    // not init tts 
                    gameFinal.getClass();
                }
            }break;
            case 1:
            {
                NewGameFinal newGameFinal = (NewGameFinal) host;

                if (status != TextToSpeech.ERROR) {
                    newGameFinal.textToSpeech.setLanguage(Locale.UK);
                } else {
                    int i = NewGameFinal.defaultFlag;

                    // not init tts 
                    newGameFinal.getClass();
                }
            }break;
            case 2:
            {
                doublepanabulk doublePanaBulk = (doublepanabulk) host;

                // Only SUCCESS goes on here. setLanguage returns a code, and the two outcomes
                // LANG_MISSING_DATA and LANG_NOT_SUPPORTED each produce a toast.
                if (status == TextToSpeech.SUCCESS) {
                    int result = doublePanaBulk.textToSpeech.setLanguage(Locale.UK);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(doublePanaBulk, "TTS language not supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    int i = doublepanabulk.defaultFlag;

                    // not init tts 
                    doublePanaBulk.getClass();
                    // On failure the user sees a message, unlike actions 0, 1, 4 and the default,
                    // which do nothing visible.
                    Toast.makeText(doublePanaBulk, "TTS initialization failed", Toast.LENGTH_SHORT).show();
                }
            }break;
            case 3:
            {
                doublepanna doublePanna = (doublepanna)host;

                // Same checks as action 2, applied to a doublepanna host.
                if (status == TextToSpeech.SUCCESS) {
                    int result = doublePanna.textToSpeech.setLanguage(Locale.UK);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toast.makeText(doublePanna, "TTS language not supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    int i = doublepanna.defaultFlag;

                    // not init tts 
                    doublePanna.getClass();
                    Toast.makeText(doublePanna, "TTS initialization failed", Toast.LENGTH_SHORT).show();
                }
            }break;
            case 4:
            {
                jodibulk jodiBulk = (jodibulk) host;

                if (status != TextToSpeech.ERROR) {
                    jodiBulk.textToSpeech.setLanguage(Locale.UK);
                } else {
                    int i = jodibulk.defaultFlag;

                    // not init tts 
                    jodiBulk.getClass();
                }
            }break;
            
            // Any action other than 0 to 4 lands here, so for those actions the host must be a
            // jodidigit.
            default:
            {
                jodidigit jodiDigit = (jodidigit) host;

                if (status != TextToSpeech.ERROR) {
                    jodiDigit.textToSpeech.setLanguage(Locale.UK);
                } else {
                    int i = jodidigit.defaultFlag;

                    // not init tts 
                    jodiDigit.getClass();
                }
            }
        }
    }
}
