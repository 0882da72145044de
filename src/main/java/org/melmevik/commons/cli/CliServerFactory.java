package org.melmevik.commons.cli;

import java.io.Closeable;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * If you need to expose your services via TCP and commands, then {@link CliServerFactory#startCli(int, CliClientHandler)}.
 * 
 * 1. It allows client connection only from loopback device '127.0.0.1';
 * 2. The cli commands should implement {@link Command}
 * 3. Multiple TCP clients are allowed.
 * 4. Each client is handled in a separate thread.
 */
public class CliServerFactory
{
    private static final Logger    LOG        = LoggerFactory.getLogger(CliServerFactory.class);
    
    /**
     * One cached pool runs both the accept loops and the client handlers. It has no upper bound,
     * so each concurrent client gets its own thread.
     */
    static final ExecutorService iExecutor = Executors.newCachedThreadPool();    
    
    /**
     * Binds the port at once, so a port already in use fails here with IOException. Accepting then
     * runs on a pool thread and this returns straight away.
     */
    public static void startCli(int port,final CliClientHandler cliHandler) throws IOException {
        final CliServer server = new CliServer(new ServerSocket(port), cliHandler);
        iExecutor.submit(server);
    }
    
    private static class CliServer implements Runnable, Closeable {
        private final ServerSocket serverSocket;
        private final CliClientHandler clientHandler;
        
        public CliServer(ServerSocket ss,CliClientHandler cch){
            serverSocket = ss;
            clientHandler = cch;
        }
        
        @Override
        public void run() {
            CliServerFactory.LOG.info("Cli Server is starting.");
            // Keeps accepting until close() shuts the server socket.
            while (!serverSocket.isClosed()){
                CliServerFactory.LOG.info("Ready to accept cli clients to connect. Only clients from '127.0.0.1' are allowed.");
                try {
                    final Socket socket = serverSocket.accept();
                    final String inetHostAddress = socket.getInetAddress().getHostAddress();
                    // Only the IPv4 loopback text matches, so a client arriving over IPv6 loopback
                    // is also turned away.
                    if (inetHostAddress.equals("127.0.0.1")) {
                        iExecutor.submit(new CliSocketHandler(clientHandler,socket));
                    }
                    else {
                        LOG.warn("Only clients from '127.0.0.1' are allowed.",inetHostAddress);
                        socket.close();
                    }
                }
                catch(Exception e) {
                    //Give a chance of proceeding with next client
                    CliServerFactory.LOG.error(e.getMessage(),e);
                }
            }
            
        }

        @Override
        public void close() {
            try {
                if (!serverSocket.isClosed()) {
                    serverSocket.close();
                }
            }
            catch(IOException e) {
                LOG.warn("Failed to close socket. Try TERM KILL",e);
            }
        }
    }
}
