// Stand-in for the Mirage image loader (not served): hands each load on to Picasso, which fetches
// the image off the main thread and shows it in the view, or the error resource on any failure.
package com.climate.mirage;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Mirage {

    private static Context appContext;
    private static Picasso picasso;

    private Mirage(Context context) {
        if (picasso == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            picasso = new Picasso.Builder(appContext).build();
        }
    }

    public static Mirage get(Context context) {
        return new Mirage(context);
    }

    public Request load(String url) {
        return new Request(picasso.load(url));
    }

    public static class Request {
        private final RequestCreator creator;
        private ImageView view;
        private boolean fade;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request into(ImageView view) {
            this.view = view;
            return this;
        }

        public Request error(int resId) {
            creator.error(resId);
            return this;
        }

        public Request fade() {
            fade = true;
            return this;
        }

        public void go() {
            if (!fade) creator.noFade();
            creator.into(view);
        }
    }
}
