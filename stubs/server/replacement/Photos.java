package replacement;

import java.util.Base64;

/**
 * The photo host (setting classclockroom.photo.url): POST /upload with {name, file in Base64}
 * keeps the photo and answers its address ({code, url}).
 */
class Photos {

    static void register(ReplacementServer server) {
        server.route("/upload", null, request -> {
            String file = request.param("file", "");
            try {
                return Organizations.upload(server, Base64.getDecoder().decode(file));
            } catch (IllegalArgumentException e) {
                return ReplacementServer.reply(0, "图片格式不正确");
            }
        });
    }
}
