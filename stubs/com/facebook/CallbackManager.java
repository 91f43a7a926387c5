/*
 * Stand-in for the Facebook SDK's CallbackManager. The stand-in's sign-in answers at once; a shown
 * dialog's result comes back through the onActivityResult that the host's Activity calls, and
 * reaches the callback that the dialog registered.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Registry();
        }
    }

    /** Hands each activity result to what the dialog shown for that request registered. */
    class Registry implements CallbackManager {
        private final Map<Integer, CallbackManager> waiting = new HashMap<Integer, CallbackManager>();

        public void register(int requestCode, CallbackManager handler) {
            waiting.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            CallbackManager handler = waiting.remove(requestCode);
            return handler != null && handler.onActivityResult(requestCode, resultCode, data);
        }
    }
}
