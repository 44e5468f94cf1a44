/*
 * Stand-in for the vendor's ECP server (the portal, account and anti-theft server that EcpClient posts its
 * requests to, at the URL of the ECP_SERVER setting) and for the sample-submission server that
 * ReportUploader posts samples to. The real servers cannot be had here; this one runs on this machine only
 * (loopback), over https, and keeps what it is sent. Licence commands and promo codes are refused.
 */
package ecpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Answers each ECP command in the document the app reads: an {@code ecp:document} whose {@code ecp:command}
 * carries an {@code ecp:result} (hex code, 0 = success, and a message) and the data of the answer.
 * Sign-in and registration (authentication, create-user, association, dissociation, get-associated-account,
 * get-user-status, enable, disable) succeed for a well-formed account (a name with "@" and a password) and keep
 * the account and the device (seat); a known account with another password is refused; a seat it does not hold
 * (removed: {@link #seats}) is answered as having no account. Every other command the
 * app posts is kept ({@link #received}); each command and its result code is logged (standard output); what the app asks for (configuration, customization, on-demand actions) is answered
 * from what a test queued, else with an empty answer. Samples (multipart posts) are kept in {@link #samples} and
 * written to the folder given. The host's part: {@link #trustOnThisMachine()} makes its certificate trusted and
 * routes https to the sample host through its tunnel (the system proxy setting the app's uploader honours).
 */
public class EcpServer {
    /**
     * The code of a refusal: the credentials (or the licence asked for) are not valid; the app reads it as
     * wrong credentials (0x20511002).
     */
    public static final String REFUSED = "20511002";
    /** Licence-server commands and promo codes: always refused. */
    public static final List<String> LICENSE_COMMANDS = Arrays.asList(
            "get-license-file", "activate", "activation", "get-promo-code");
    /** The host the app posts samples to; the certificate names it besides this machine. */
    public static final String SAMPLE_HOST = "telemetry.example";
    public static final String PASSWORD = "ecp-stand-in";

    public final File folder;
    public HttpsServer server;
    public ServerSocket tunnel;
    public SSLContext sslContext;
    public KeyStore keyStore;
    public final AtomicLong seatIds = new AtomicLong();

    /** Account name to the SHA-256 (hex) of its password. */
    public final Map<String, String> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Seats by id. */
    public final Map<String, Seat> seats = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Each command received, as the XML of the whole request document, by command name. */
    public final Map<String, List<String>> received = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Action> actions = Collections.synchronizedList(new ArrayList<>());
    /** Configurations queued by a test, by domain. */
    public final Map<String, Configuration> configurations = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Sample> samples = Collections.synchronizedList(new ArrayList<>());
    public String customizationPackage;
    public int customizationVersion;

    /** A device associated with an account. */
    public static class Seat {
        public final String id;
        public final String account;
        public String name;
        public boolean antitheftEnabled;

        public Seat(String id, String account, String name) {
            this.id = id;
            this.account = account;
            this.name = name;
        }
    }

    /** An on-demand action queued for the devices. */
    public static class Action {
        public final String type;
        public final long seqnum;
        public final String params;
        public final String value;

        public Action(String type, long seqnum, String params, String value) {
            this.type = type;
            this.seqnum = seqnum;
            this.params = params;
            this.value = value;
        }
    }

    public static class Configuration {
        public final long seqnum;
        public final String xml;

        public Configuration(long seqnum, String xml) {
            this.seqnum = seqnum;
            this.xml = xml;
        }
    }

    /** A received sample: the form fields and the file, also written to {@link #file}. */
    public static class Sample {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public byte[] content;
        public File file;
    }

    public EcpServer(File folder) {
        this.folder = folder;
    }

    /** Starts the https server and its tunnel on this machine's loopback, on free ports. */
    public EcpServer start() throws Exception {
        folder.mkdirs();
        keyStore = createKeyStore();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keys.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 0, loopback);
        Thread acceptor = new Thread(this::acceptTunnels, "ecp-stand-in-tunnel");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void stop() throws IOException {
        server.stop(0);
        tunnel.close();
    }

    /** The URL to put into the app's ECP_SERVER setting. */
    public String getUrl() {
        return "https://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * The host's part: this machine trusts the stand-in's certificate (with the JDK's own authorities), and
     * https to other hosts goes through the stand-in's tunnel (the proxy setting), so that the app's sample
     * uploads reach it; this machine's own addresses stay direct.
     */
    public void trustOnThisMachine() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(new File(System.getProperty("java.home"), "lib/security/cacerts"))) {
            trusted.load(in, null);
        }
        trusted.setCertificateEntry("ecp-stand-in", keyStore.getCertificate("ecp"));
        File trustFile = new File(folder, "trusted.jks");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trusted.store(out, PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    /** Queues an on-demand action for the devices; the next "get-on-demand-actions" hands it out. */
    public void queueAction(String type, long seqnum, String params, String value) {
        actions.add(new Action(type, seqnum, params, value));
    }

    /** Queues a configuration of a domain, answered to a device that holds an older one. */
    public void queueConfiguration(String domain, long seqnum, String xml) {
        configurations.put(domain, new Configuration(seqnum, xml));
    }

    /** Queues a customization package (a zip), answered to "get-customization". */
    public void queueCustomization(byte[] zip, int version) {
        customizationPackage = java.util.Base64.getEncoder().encodeToString(zip);
        customizationVersion = version;
    }

    /** The request documents received for a command. */
    public List<String> received(String command) {
        List<String> documents = received.get(command);
        return documents != null ? new ArrayList<>(documents) : new ArrayList<>();
    }

    public KeyStore createKeyStore() throws Exception {
        File file = new File(folder, "server.p12");
        file.delete();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "ecp", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1,dns:" + SAMPLE_HOST,
                "-keystore", file.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool: " + output);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] answer;
        if (type != null && type.startsWith("multipart/form-data")) {
            keepSample(body, type.substring(type.indexOf("boundary=") + 9));
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                // The reply the app's uploader takes as "received" (KeyValueConfig.isChsReplyValid).
                out.write("chs_reply=4\n".getBytes(StandardCharsets.UTF_8));
            }
            answer = zipped.toByteArray();
        } else {
            try {
                answer = answer(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Reads a request document and answers each of its commands. */
    public String answer(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        Element root = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        String seatId = root.getAttribute("seatid");
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<ecp:document");
        if (!seatId.isEmpty()) {
            out.append(" seatid=\"").append(escape(seatId)).append('"');
        }
        out.append(">\r\n");
        for (Element command : children(root, "ecp:command")) {
            String name = command.getAttribute("name");
            received.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>())).add(xml);
            String commandSeat = command.hasAttribute("seatid") ? command.getAttribute("seatid") : seatId;
            StringBuilder data = new StringBuilder();
            String code = run(name, command, commandSeat, data);
            System.out.println("ecp stand-in: " + name + " -> " + (code.equals("0") ? "OK" : "refused " + code));
            out.append("<ecp:command name=\"").append(escape(name)).append("\" version=\"")
                    .append(escape(command.getAttribute("version"))).append("\">\r\n<ecp:result><code>")
                    .append(code).append("</code><message>").append(code.equals("0") ? "OK" : "Refused")
                    .append("</message></ecp:result>\r\n").append(data).append("</ecp:command>\r\n");
        }
        return out.append("</ecp:document>\r\n").toString();
    }

    /** Carries out one command; writes the data of its answer and returns its result code. */
    public String run(String name, Element command, String seatId, StringBuilder data) {
        if (LICENSE_COMMANDS.contains(name)) {
            return REFUSED;
        }
        switch (name) {
            case "authentication": {
                Element credentials = child(command, "credentials");
                String account = text(credentials, "username");
                if (!signIn(account, text(credentials, "password"), text(credentials, "password_hash").equals("SHA256"))) {
                    return REFUSED;
                }
                data.append(user(account, "ACTIVE"));
                return "0";
            }
            case "create-user": {
                Element user = child(command, "user");
                return signIn(text(user, "username"), text(user, "password"), false) ? "0" : REFUSED;
            }
            case "association": {
                Element credentials = child(command, "creds");
                String account = credentials != null ? credentials.getAttribute("uname") : null;
                if (!signIn(account, credentials != null ? credentials.getAttribute("passwd") : null,
                        credentials != null && credentials.getAttribute("password_hash").equals("SHA256"))) {
                    return REFUSED;
                }
                Seat seat = seats.get(seatId);
                if (seat == null || !seat.account.equals(account)) {
                    // A licensed device keeps the seat id its licence gave it (the document's seatid).
                    seat = new Seat(seatId.isEmpty() ? String.valueOf(seatIds.incrementAndGet()) : seatId, account, "");
                    seats.put(seat.id, seat);
                }
                Element seatParams = child(command, "seat");
                String seatName = seatParams != null ? seatParams.getAttribute("name") : "";
                if (!seatName.isEmpty()) {
                    seat.name = seatName;
                }
                data.append("<seatid>").append(seat.id).append("</seatid><seat><name>")
                        .append(escape(seat.name)).append("</name></seat>\r\n");
                return "0";
            }
            case "dissociation": {
                // Takes the device off its account: with the account's credentials, or unmanaged without.
                Element credentials = child(command, "creds");
                Seat seat = seats.get(seatId);
                if (credentials != null) {
                    String account = text(credentials, "uname");
                    if (!signIn(account, text(credentials, "passwd"), false)) {
                        return REFUSED;
                    }
                    if (seat != null && !seat.account.equals(account)) {
                        return REFUSED;
                    }
                }
                seats.remove(seatId);
                return "0";
            }
            case "get-associated-account": {
                // A seat the portal does not hold (never associated, or removed on the portal: seats.remove)
                // has no account any more: a user without a status.
                Seat seat = seats.get(seatId);
                data.append(seat != null ? user(seat.account, "ACTIVE") : "<account><user></user></account>\r\n");
                return "0";
            }
            case "get-user-status": {
                String account = text(child(command, "user"), "email");
                if (accounts.containsKey(account)) {
                    data.append("<user><status>ACTIVE</status></user>\r\n");
                }
                return "0";
            }
            case "enable":
            case "disable": {
                Seat seat = seats.get(seatId);
                if (seat == null) {
                    return REFUSED;
                }
                // Turning it off takes the seat's account and its password, as the association does.
                Element account = child(command, "account");
                if (name.equals("disable") && (!signIn(text(account, "username"), text(account, "password"), false)
                        || !seat.account.equals(text(account, "username")))) {
                    return REFUSED;
                }
                seat.antitheftEnabled = name.equals("enable");
                return "0";
            }
            case "get-on-demand-actions": {
                long after = parseLong(command.getAttribute("seqnum"));
                synchronized (actions) {
                    for (Action action : actions) {
                        if (action.seqnum > after) {
                            data.append("<action><type>").append(escape(action.type)).append("</type><seqnum>")
                                    .append(action.seqnum).append("</seqnum><params>").append(escape(action.params))
                                    .append("</params><value>").append(escape(action.value)).append("</value></action>\r\n");
                        }
                    }
                }
                return "0";
            }
            case "get-configuration": {
                Configuration configuration = configurations.get(command.getAttribute("domain"));
                if (configuration != null && configuration.seqnum > parseLong(command.getAttribute("seqnum"))) {
                    data.append("<seqnum>").append(configuration.seqnum).append("</seqnum><configuration>")
                            .append(configuration.xml).append("</configuration>\r\n");
                }
                return "0";
            }
            case "get-customization":
                if (customizationPackage != null) {
                    data.append("<package>").append(customizationPackage).append("</package><version>")
                            .append(customizationVersion).append("</version>\r\n");
                }
                return "0";
            default:
                // What the app posts (device state, events, snapshots, support requests...) is kept above.
                return "0";
        }
    }

    /**
     * A well-formed account signs in; a known one only with its own password, sent plain or as its SHA-256
     * (hashed: the request's password_hash is SHA256).
     */
    public boolean signIn(String account, String password, boolean hashed) {
        if (account == null || !account.contains("@") || password == null || password.isEmpty()) {
            return false;
        }
        String hash = hashed ? password.toLowerCase() : sha256(password);
        String known = accounts.putIfAbsent(account, hash);
        return known == null || known.equals(hash);
    }

    public static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String user(String account, String status) {
        return "<account><user><status>" + status + "</status><email>" + escape(account) + "</email></user></account>\r\n";
    }

    /** Keeps a multipart post: its fields and its file part. */
    public void keepSample(byte[] body, String boundary) throws IOException {
        Sample sample = new Sample();
        // Each part starts with the boundary as the app's Content-Type gives it.
        byte[] separator = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, separator, 0);
        while (start >= 0) {
            int headerStart = start + separator.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, separator, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=")) {
                sample.content = content;
            } else {
                sample.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        synchronized (samples) {
            File samplesFolder = new File(folder, "samples");
            samplesFolder.mkdirs();
            sample.file = new File(samplesFolder, "sample-" + (samples.size() + 1));
            Files.write(sample.file.toPath(), sample.content != null ? sample.content : new byte[0]);
            samples.add(sample);
        }
    }

    /** Accepts the tunnel's connections: each CONNECT is joined to the https server. */
    public void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                Thread thread = new Thread(() -> connect(client), "ecp-stand-in-connect");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void connect(Socket client) {
        try (Socket socket = client; Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1.name()).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            OutputStream out = socket.getOutputStream();
            if (!head.toString(StandardCharsets.ISO_8859_1.name()).startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread back = new Thread(() -> pipe(target, socket), "ecp-stand-in-pipe");
            back.setDaemon(true);
            back.start();
            pipe(socket, target);
            back.join();
        } catch (Exception e) {
            // The tunnel closes with either side.
        }
    }

    public static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // The other side closed.
        }
    }

    public static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    public static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (name == null || name.equals(node.getNodeName()))) {
                result.add((Element) node);
            }
        }
        return result;
    }

    /** The first element named name anywhere below parent, or null. */
    public static Element child(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        Node found = parent.getElementsByTagName(name).item(0);
        return (Element) found;
    }

    public static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element != null ? element.getTextContent().trim() : "";
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
