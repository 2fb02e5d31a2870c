// Stand-in for the HQD servers (user, config, play auth and rights) on loopback, for tests and
// tries. It answers each call from its path and body: play auth answers unpaid (403) unless the
// caller that started it marked the content id paid; the config names this server for every
// service; login hands out a secret and then a token from the account; rights syncs need a token.
package com.renrofen.hqd.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;

public final class HqdStandInServer implements AutoCloseable {
    private final HttpServer server;
    private final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private volatile String lastBody = "";
    private final PrivateKey privateKey;

    public HqdStandInServer() throws Exception {
        this(null);
    }

    /**
     * @param privateKey the base64 PKCS#8 key of the public key the client encrypts request bodies
     *                   with; each body is decrypted with it before it is read, as the servers do
     */
    public HqdStandInServer(String privateKey) throws Exception {
        this.privateKey = privateKey == null ? null : KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:PORT, the base the client's URL settings point at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Only the test that started the server marks content paid. */
    public void markPaid(String contentId) {
        paid.add(contentId);
    }

    /** The body of the last request, as the client sent it (encrypted where the client encrypts). */
    public String lastBody() {
        return lastBody;
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastBody = read(exchange.getRequestBody());
        String body = decrypt(lastBody);
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.endsWith("/inquiry")) {
            answer = paid.contains(field(body, "contentId")) ? "{\"status\":200,\"message\":\"OK\"}" : "{\"status\":403,\"message\":\"unpaid\"}";
        } else if (path.endsWith("/syncRight") || path.endsWith("/syncOrder")) {
            if (!tokens.contains(exchange.getRequestHeaders().getFirst("accessToken"))) {
                answer = "{\"status\":401,\"message\":\"not logged in\"}";
            } else {
                answer = body.isEmpty() ? "{\"status\":400,\"message\":\"empty\"}" : "{\"status\":200,\"message\":\"OK\"}";
            }
        } else if (path.endsWith("/sdkConfigs")) {
            // Every service is reached at this server, under the address the request came to.
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            answer = "{\"status\":200,\"message\":\"OK\",\"configs\":\"" + encrypt("[{\"USER_URL\":\"" + base
                    + "\",\"CHARGE_URL\":\"" + base + "\",\"AUTH_URL\":\"" + base + "\"}]") + "\"}";
        } else if (path.endsWith("/vendor/init")) {
            answer = "{\"status\":200,\"message\":\"OK\",\"param\":\"" + encrypt("sk-" + field(body, "account")) + "\"}";
        } else if (path.endsWith("/vendor/login")) {
            String account = field(body, "account");
            if (("sk-" + account).equals(field(body, "sk"))) {
                tokens.add("token-" + account);
                answer = "{\"status\":200,\"message\":\"OK\",\"access_token\":\"" + encrypt("token-" + account)
                        + "\",\"scope\":\"all\",\"token_type\":\"bearer\",\"expires_in\":7200}";
            } else {
                answer = "{\"status\":401,\"message\":\"bad secret\"}";
            }
        } else {
            answer = "{\"status\":404,\"message\":\"" + path + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String field(String json, String name) {
        try {
            return new org.json.JSONObject(json).optString(name);
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** A field the client decrypts with its private key: RSA blocks of the matching public key, base64. */
    private String encrypt(String text) throws IOException {
        try {
            RSAPrivateCrtKey key = (RSAPrivateCrtKey) privateKey;
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent()));
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 245) {
                out.write(cipher.doFinal(data, offset, Math.min(245, data.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IOException("no key to encrypt with", e);
        }
    }

    /** The client's RSA blocks, base64 encoded and joined, decrypted block by block. */
    private String decrypt(String body) throws IOException {
        if (privateKey == null || body.isEmpty()) {
            return body;
        }
        try {
            byte[] data = Base64.getDecoder().decode(body);
            int block = ((RSAKey) privateKey).getModulus().bitLength() / 8;
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException("body not encrypted with the client key", e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
