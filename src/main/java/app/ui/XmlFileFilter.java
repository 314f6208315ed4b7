/*
 * Filename filter whose three action branches all apply the same test: a non-null name ending in
 * ".xml".
 */
package app.ui;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.spmotor;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only file names ending in ".xml".
 */
public final class XmlFileFilter implements FilenameFilter {

    public final int action;

    public XmlFileFilter(int action) { this.action = action; }

    @Override
    public final boolean accept(File dir, String name) {
        switch (action) {
            case 0: {
                // The match is case-sensitive, so "a.XML" is rejected, and a null name returns
                // false instead of throwing.
                return name != null && name.endsWith(".xml");
            }
            case 1: {
                return name != null && name.endsWith(".xml");
            }
            default: {
                return name != null && name.endsWith(".xml");
            }
        }
    }
}
