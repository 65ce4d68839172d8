// Stand-in for the game's info server: serves the info line and banner PNGs of a folder over HTTP on loopback.
package com.example.infoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * GET {base}simple.php?lang=X answers the first line of {folder}/info.txt;
 * GET {base}banners/{lang}/{file}.png answers {folder}/banners/{lang}/{file}.png (404 when missing).
 * The base is http://127.0.0.1:PORT/info/, PORT any free port.
 */
public final class InfoServer {
    private static final String CONTEXT = "/info/";

    private final File folder;
    private final HttpServer server;

    private InfoServer(File folder, HttpServer server) {
        this.folder = folder;
        this.server = server;
    }

    public static InfoServer start(File folder) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        final InfoServer info = new InfoServer(folder, server);
        server.createContext(CONTEXT, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    info.handle(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return info;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain; charset=UTF-8", new byte[0]);
            return;
        }
        String rest = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        if (rest.equals("simple.php")) {
            File info = new File(folder, "info.txt");
            if (!info.isFile()) {
                send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
                return;
            }
            String text = new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8);
            int end = text.indexOf('\n');
            String line = (end < 0 ? text : text.substring(0, end)).replace("\r", "");
            send(exchange, 200, "text/plain; charset=UTF-8", line.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] parts = rest.split("/", -1);
        if (parts.length == 3 && parts[0].equals("banners") && isName(parts[1]) && isName(parts[2])
                && parts[2].endsWith(".png")) {
            File png = new File(new File(new File(folder, "banners"), parts[1]), parts[2]);
            if (png.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(png.toPath()));
                return;
            }
        }
        send(exchange, 404, "text/plain; charset=UTF-8", new byte[0]);
    }

    private static boolean isName(String s) {
        return !s.isEmpty() && !s.equals(".") && !s.equals("..") && s.indexOf('\\') < 0;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
