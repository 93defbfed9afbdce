// STAND-IN, not part of the editor: a local stand-in for the favourites database the editor
// uploads a new favourite to (FavoriteItemUploader, config.ini key FAVORITE_UPLOAD_URL). The real
// server cannot be had here. It takes the multipart POST, stores its text fields in fields.txt and
// its files under their own names in a new numbered folder, and answers one line saying what it
// stored. JDK only. Start it from the repository root:
//     java stubs/FavoriteUploadServer.java [port (default 8089; 0 = any free)] [folder]
// The folder defaults to <tmp>/favorite-uploads; the first line printed gives the port.

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class FavoriteUploadServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = Paths.get(args.length > 1 ? args[1] : System.getProperty("java.io.tmpdir") + "/favorite-uploads");
        AtomicInteger count = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = exchange.getRequestBody().readAllBytes();
            Path dir;
            do {
                dir = folder.resolve("upload-" + count.incrementAndGet());
            } while (Files.exists(dir));
            Files.createDirectories(dir);
            StringBuilder fields = new StringBuilder();
            StringBuilder files = new StringBuilder();
            int nbFields = 0;
            if (type.contains("boundary=")) {
                String mark = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
                byte[] boundary = ("\r\n--" + mark).getBytes(StandardCharsets.ISO_8859_1);
                // the body starts with "--boundary"; prefixing CRLF makes every delimiter alike
                byte[] data = new byte[body.length + 2];
                data[0] = '\r';
                data[1] = '\n';
                System.arraycopy(body, 0, data, 2, body.length);
                int start = indexOf(data, boundary, 0);
                while (start >= 0) {
                    int headersStart = start + boundary.length + 2;
                    int next = indexOf(data, boundary, headersStart);
                    int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                    if (next < 0 || headersEnd < 0 || headersEnd > next) {
                        break;
                    }
                    String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                    byte[] content = java.util.Arrays.copyOfRange(data, headersEnd + 4, next);
                    String name = attribute(headers, "name");
                    String filename = attribute(headers, "filename");
                    if (filename != null) {
                        Files.write(dir.resolve(Paths.get(filename).getFileName()), content);
                        files.append(files.length() > 0 ? ", " : "").append(name).append('=').append(filename);
                    } else {
                        fields.append(name).append('=').append(new String(content, StandardCharsets.UTF_8)).append('\n');
                        nbFields++;
                    }
                    start = next;
                }
            }
            Files.write(dir.resolve("fields.txt"), fields.toString().getBytes(StandardCharsets.UTF_8));
            String answer = "stored " + nbFields + " fields and files [" + files + "] in " + dir + "\n";
            System.out.print(answer);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("favourites stand-in listening on port " + server.getAddress().getPort() + ", storing in " + folder);
    }

    private static String attribute(String headers, String key) {
        String marker = "; " + key + "=\"";
        int at = headers.indexOf(marker);
        return at < 0 ? null : headers.substring(at + marker.length(), headers.indexOf('"', at + marker.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
