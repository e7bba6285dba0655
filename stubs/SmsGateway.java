// Stand-in for the SMS gateway that the service posts OTPs to; the real one can't be reached here.
// It takes the same POST form (apikey, numbers, message, sender) and prints each message with its
// number, so that whoever runs the service reads the OTP here. Run: java stubs/SmsGateway.java [port]
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SmsGateway {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/send/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
                }
            }
            boolean sent = form.containsKey("numbers") && form.containsKey("message");
            if (sent) {
                System.out.println("SMS to " + form.get("numbers") + ": " + form.get("message"));
            }
            byte[] answer = (sent ? "{\"status\":\"success\"}" : "{\"status\":\"failure\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(sent ? 200 : 400, answer.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();
        System.out.println("SMS gateway stand-in listening on http://127.0.0.1:" + port + "/send/");
    }
}
