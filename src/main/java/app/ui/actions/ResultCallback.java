/*
 * Single-method callback that receives an ArrayList result.
 */
package app.ui.actions;

import java.util.ArrayList;

public interface ResultCallback
{

    void onResult(ArrayList newMeta);
}
