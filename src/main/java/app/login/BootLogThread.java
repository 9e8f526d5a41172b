package app.login;

// Reports the boot log to the server once a minute, forever.
final class BootLogThread extends Thread {
    
	@Override
    public final void run() {
        while (true) {
            BootLogApi.sendBootLog();
            try {
                // An interrupt only cuts this pause short; the loop keeps running.
                Thread.sleep(60000L);
            }
            catch (InterruptedException ex) {}
        }
    }
}
