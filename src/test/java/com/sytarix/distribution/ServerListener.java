package com.sytarix.distribution;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server (stubs/server/AppServer.java) as a process of its own before the
 * tests and stops it after them. Surefire registers it as a JUnit listener and passes the paths
 * as system properties.
 */
public class ServerListener extends RunListener {
    private static final int PORT = 443;
    private static final long START_TIMEOUT_MS = 60000;

    /**
     * Null while no process is owned; start sets it and stop or a failed start clears it.
     */
    private static Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    @Override
    public void testRunFinished(Result result) {
        stop();
    }

    private static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        // Something already answering on the port would satisfy the polling below, so the tests
        // would run against it instead; start refuses before launching anything.
        if (listening()) {
            throw fail("port " + PORT + " is already in use; stop whatever listens there first");
        }
        String dir = System.getProperty("server.dir");
        String source = System.getProperty("server.source");
        File log = new File(dir, "server.log");
        // Giving the java launcher a .java file runs it from source, with Gson as the only
        // classpath entry; the server gets the port, data file, key store, store password, outbox
        // file and avatar folder as positional arguments in this order.
        ProcessBuilder builder = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("server.gson"),
                source + "/AppServer.java",
                String.valueOf(PORT),
                source + "/data.json",
                dir + "/server.p12",
                System.getProperty("server.storepass"),
                dir + "/outbox.txt",
                dir + "/avatars");
        builder.redirectErrorStream(true);
        // Appending puts each run's output after earlier runs' output in the same server.log, the
        // file the failure messages name.
        builder.redirectOutput(ProcessBuilder.Redirect.appendTo(log));
        server = builder.start();
        // Stops the process even when the JVM exits without testRunFinished, for example on an
        // aborted run.
        Runtime.getRuntime().addShutdownHook(new Thread(ServerListener::stop));
        long deadline = System.currentTimeMillis() + START_TIMEOUT_MS;
        // Each round is a connect of up to 1 s plus a 200 ms sleep, so a failure can come up to
        // about 1.2 s after the 60 s deadline.
        while (!listening()) {
            // A process that has already exited ends the wait at once rather than after a minute,
            // and clearing server lets a later start launch again.
            if (!server.isAlive()) {
                int code = server.exitValue();
                server = null;
                throw fail("AppServer exited with " + code + "; see " + log);
            }
            if (System.currentTimeMillis() > deadline) {
                // Kills the process that never started listening so it does not outlive the failed
                // run.
                stop();
                throw fail("AppServer did not listen on 127.0.0.1:" + PORT + " within "
                        + START_TIMEOUT_MS / 1000 + " s; see " + log);
            }
            Thread.sleep(200);
        }
    }

    private static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.destroy();
        try {
            // destroy asks the process to end, and one still alive after 10 s is killed forcibly.
            if (!server.waitFor(10, TimeUnit.SECONDS)) {
                server.destroyForcibly();
            }
        } catch (InterruptedException e) {
            server.destroyForcibly();
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here.
            Thread.currentThread().interrupt();
        }
        server = null;
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            // A refused connection, the 1000 ms timeout or any other IOException all count as not
            // listening.
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the exception instead of throwing it so callers write throw fail(...); the message
     * also goes to stderr.
     */
    private static IllegalStateException fail(String message) {
        System.err.println("ServerListener: " + message);
        return new IllegalStateException(message);
    }
}
