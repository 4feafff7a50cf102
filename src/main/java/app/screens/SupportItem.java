/*
 * Serializable, so a support question can be put into an Intent or Bundle.
 */
package app.screens;

import java.io.Serializable;

public final class SupportItem implements Serializable {
    public String quesId;
    public String quesTitle;
    public String quesAns;
}
