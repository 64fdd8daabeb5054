/*
 * Stand-in for the carpool app's own server: the command-line start of CarpoolServer.
 */
package carpoolserver;

/**
 * Starts the server from system properties and blocks: server.port (default 8080),
 * server.latest_version (default "1.0"), server.update_required (default false) and
 * server.update_url (default http://127.0.0.1:PORT/download).
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("server.port", "8080"));
        String latest = System.getProperty("server.latest_version", "1.0");
        boolean required = Boolean.parseBoolean(System.getProperty("server.update_required", "false"));
        String url = System.getProperty("server.update_url");
        final CarpoolServer server = new CarpoolServer(port, latest, required, url);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("carpool server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
