// Stand-in for the file host the audio and the rooms' songs are downloaded from (the URLs of
// State's audio and music): a small HTTP/1.1 server on a free port of the loopback address. A GET
// or HEAD of an audio's or a song's URL answers its file (AudioRoutes.sound), or the byte range a "Range: bytes=from-to" header asks
// for (206, with Content-Range), its length in a "Content-Length" header spelled as file hosts
// spell it (the app's downloader looks the headers up by their exact names, which the API
// server's HTTP library does not write); any other path answers 404.
package backend;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class AudioFiles implements Closeable {

    private final ServerSocket socket;
    private final State state;

    private AudioFiles(State state) throws IOException {
        this.state = state;
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "audio-files");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the host and points State's audio file address at it. */
    static AudioFiles start(State state) throws IOException {
        AudioFiles files = new AudioFiles(state);
        state.audioFilesUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + files.socket.getLocalPort() + "/";
        return files;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // Closed, or the client hung up.
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(in.readLine()).split(" ");
        String range = null;
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            if (header.toLowerCase().startsWith("range: bytes=")) {
                range = header.substring("range: bytes=".length()).trim();
            }
        }
        byte[] body = null;
        if (request.length > 1) {
            synchronized (state) {
                String url = state.audioFilesUrl + request[1].substring(1);
                for (State.AudioCategory category : state.audioCategories) {
                    for (State.Audio audio : category.audios) {
                        if (audio.url.equals(url)) {
                            body = AudioRoutes.sound(audio.id);
                        }
                    }
                }
                for (State.Music music : state.musics) {
                    if (music.file.equals(url)) {
                        body = AudioRoutes.sound(music.musicId);
                    }
                }
            }
        }
        String head;
        int from = 0;
        int to = body == null ? -1 : body.length - 1;
        if (body == null) {
            head = "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n";
        } else if (range != null && range.matches("\\d+-\\d*")) {
            from = Math.min(Integer.parseInt(range.substring(0, range.indexOf('-'))), body.length);
            if (!range.endsWith("-")) {
                to = Math.min(Integer.parseInt(range.substring(range.indexOf('-') + 1)), body.length - 1);
            }
            head = "HTTP/1.1 206 Partial Content\r\nContent-Type: audio/mpeg\r\nContent-Range: bytes " + from + "-" + to + "/"
                    + body.length + "\r\nContent-Length: " + Math.max(0, to - from + 1) + "\r\n";
        } else {
            head = "HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nContent-Length: " + body.length + "\r\n";
        }
        OutputStream out = client.getOutputStream();
        out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        if (body != null && !"HEAD".equals(request[0]) && to >= from) {
            out.write(body, from, to - from + 1);
        }
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
