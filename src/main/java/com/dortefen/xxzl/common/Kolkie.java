/*
 * Builds an Intent that launches KolkieActivity with three extras: the workspace root under
 * "ROOT", an args string under "args", and an optional Bundle under "extKolkie". Callers get a
 * builder from newBuilder, chain args, workspace and bundle in any order, then call build.
 */
package com.dortefen.xxzl.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Kolkie {

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private Activity activity;
        private String workspace;
        private String args;
        private Bundle extras;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder args(String args) {
            this.args = args;
            return this;
        }


        public Intent build() {
            Intent intent;
            intent = new Intent(activity, KolkieActivity.class);
            // A workspace or args that was never set is still put into the intent, as a null
            // extra.
            intent.putExtra("ROOT", this.workspace);
            intent.putExtra("args", this.args);
            if (this.extras != null) {
                // The bundle is added only when one was given. KolkieActivity copies its entries
                // into the result it returns to the caller.
                intent.putExtra("extKolkie", this.extras);
            }
            return intent;
        }

        public Builder bundle(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder workspace(String workspace) {
            this.workspace = workspace;
            return this;
        }
    }
}
