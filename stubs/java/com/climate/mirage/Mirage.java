// Stand-in for the Mirage image loader (not served): fetches an image from its URL off the main
// thread and shows it in the view on the main thread, or the error resource on any failure.
package com.climate.mirage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Mirage {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Mirage get(Context context) {
        return new Mirage();
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;
        private ImageView view;
        private int errorResId;
        private boolean fade;

        Request(String url) {
            this.url = url;
        }

        public Request into(ImageView view) {
            this.view = view;
            return this;
        }

        public Request error(int resId) {
            errorResId = resId;
            return this;
        }

        public Request fade() {
            fade = true;
            return this;
        }

        public void go() {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = fetch();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) view.setImageBitmap(bitmap);
                            else view.setImageResource(errorResId);
                            if (fade) {
                                view.setAlpha(0f);
                                view.animate().alpha(1f);
                            }
                        }
                    });
                }
            });
        }

        private Bitmap fetch() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }
    }
}
