// Stand-in for the feed host and the YouTube Data API v3 (servers that can't be reached here),
// on loopback: the feeds are the files under stubs/feeds, served at their own paths, and the API
// answers videos and playlistItems from stubs/youtube.json. "{host}" in a served file becomes
// this server's address.
package stubserver;

import com.gartanex.tuberpro.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

    private static final File STUBS = new File("stubs");

    public static MockWebServer start() throws IOException {
        final MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    HttpUrl url = request.getRequestUrl();
                    String host = url.resolve("/").toString();
                    if (url.encodedPath().startsWith("/youtube/v3/")) {
                        return youtube(url, read(new File(STUBS, "youtube.json"), host));
                    }
                    File file = new File(STUBS, "feeds" + url.encodedPath());
                    if (!file.isFile()) return new MockResponse().setResponseCode(404);
                    if (file.getName().endsWith(".json")) return new MockResponse().setBody(read(file, host));
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (IOException | JSONException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        return server;
    }

    /** Points the app's settings (the feed URLs and the YouTube Data API address) at the server. */
    public static void pointApp(MockWebServer server) {
        String feeds = server.url("/tuberpro/master/").toString();
        Constants.TOP_VIDEO_GLOBAL = feeds + "top_video_global.json";
        Constants.TOP_VIDEO_BANGLA = feeds + "top_video_bangla.json";
        Constants.KEYWORD_TOOLS = feeds + "keyword.json";
        Constants.IMAGE_RESOURCE = feeds + "image.json";
        Constants.TUBE_TOOLS = feeds + "tools.json";
        Constants.BACK_LINK = feeds + "backlinks.json";
        Constants.YOUTUBE_API = server.url("/youtube/v3/").toString();
    }

    private static String read(File file, String host) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{host}", host);
    }

    private static MockResponse youtube(HttpUrl url, String dataFile) throws JSONException {
        // Any key value is accepted; only a missing key gets the 403, while the real API checks
        // the key.
        if (url.queryParameter("key") == null) {
            return new MockResponse().setResponseCode(403)
                    .setBody("{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\"}}");
        }
        // Snippets carry only title, default thumbnail and tags or resourceId, whatever the part
        // parameter asks for; the real API returns every requested part.
        JSONObject data = new JSONObject(dataFile);
        JSONObject videos = data.getJSONObject("videos");
        JSONArray items = new JSONArray();
        String endpoint = url.pathSegments().get(url.pathSize() - 1);
        if (endpoint.equals("videos")) {
            for (String id : String.valueOf(url.queryParameter("id")).split(",")) {
                if (!videos.has(id)) continue;
                JSONObject video = videos.getJSONObject(id);
                JSONObject snippet = snippet(video).put("tags", video.optJSONArray("tags"));
                items.put(new JSONObject().put("id", id).put("snippet", snippet));
            }
        } else if (endpoint.equals("playlistItems")) {
            String max = url.queryParameter("maxResults");
            // An unknown playlist yields empty items here, where the real API answers 404.
            JSONArray ids = data.getJSONObject("playlists").optJSONArray(String.valueOf(url.queryParameter("playlistId")));
            // Always the first page: pageToken is ignored and no nextPageToken is sent.
            for (int i = 0; ids != null && i < ids.length() && i < (max == null ? 5 : Integer.parseInt(max)); i++) {
                JSONObject snippet = snippet(videos.getJSONObject(ids.getString(i)))
                        .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", ids.getString(i)));
                items.put(new JSONObject().put("snippet", snippet));
            }
        } else {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody(new JSONObject().put("items", items).toString());
    }

    private static JSONObject snippet(JSONObject video) throws JSONException {
        JSONObject thumbnail = new JSONObject().put("url", video.getString("thumbnail"));
        return new JSONObject().put("title", video.getString("title"))
                .put("thumbnails", new JSONObject().put("default", thumbnail));
    }
}
