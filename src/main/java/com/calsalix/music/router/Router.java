/*
 * Builds one explicit Intent from a fixed source activity and starts it; each builder call changes
 * the same Intent and returns this, so calls chain, and launch sends whatever was set by then.
 */
package com.calsalix.music.router;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity from another with string extras:
 * Router.newIntent(from).to(Target.class).putString(key, value).launch().
 */
public class Router {
    private final Activity from;
    private final Intent intent = new Intent();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> target) {
        // Makes the intent explicit; without this call launch has no target to start.
        intent.setClass(from, target);
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public void launch() {
        from.startActivity(intent);
    }
}
