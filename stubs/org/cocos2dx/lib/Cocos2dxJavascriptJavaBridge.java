// Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no script engine here, so the
// script it is given is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        return 1;
    }
}
