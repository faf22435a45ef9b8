package replacement;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

/**
 * The photo host (setting classclockroom.photo.url): POST /upload with {name, file in Base64}
 * keeps the photo and answers its address ({code, url}); so do the upload_image actions of the
 * course and organization modules.
 */
class Photos {

    static void register(ReplacementServer server) {
        server.route("/upload", null, request -> {
            String file = request.param("file", "");
            try {
                return upload(server, Base64.getDecoder().decode(file));
            } catch (IllegalArgumentException e) {
                return ReplacementServer.reply(0, "图片格式不正确");
            }
        });
    }

    /** Keeps the image and answers its address ({code, url}); the images are not served. */
    static synchronized Map<String, Object> upload(ReplacementServer server, byte[] file) {
        if (file == null || file.length == 0) {
            return ReplacementServer.reply(0, "请选择图片");
        }
        if (!server.data.has("uploads")) {
            server.data.add("uploads", new JsonObject());
        }
        JsonObject uploads = server.data.getAsJsonObject("uploads");
        String name = "upload_" + (uploads.size() + 1) + ".jpg";
        uploads.addProperty(name, Base64.getEncoder().encodeToString(file));
        Map<String, Object> reply = ReplacementServer.reply(1, "上传成功");
        reply.put("url", server.address() + "/photos/" + name);
        return reply;
    }
}
