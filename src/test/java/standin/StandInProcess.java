package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** Starts the store and vendor stand-ins (stubs/standin) once per JVM, in a JVM of their own. */
public final class StandInProcess {
	public static String gamePrivateKey;
	public static String storePublicKey;
	private static Process process;

	public static synchronized void start() throws IOException {
		if (process != null)
			return;
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		process = new ProcessBuilder(java, "-cp", cp, "standin.StandIns").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		for (String line; (line = out.readLine()) != null && !line.equals("READY");) {
			if (line.startsWith("GAME_PRIVATE_KEY="))
				gamePrivateKey = line.substring(17);
			else if (line.startsWith("STORE_PUBLIC_KEY="))
				storePublicKey = line.substring(17);
		}
		if (storePublicKey == null)
			throw new IOException("the stand-ins did not start");
	}

	/** A test's own call to the store's control endpoint, e.g. "pay" or "check?pass=true". */
	public static void control(String call) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("https://play.store.example/control/" + call).openConnection();
		c.setRequestMethod("POST");
		if (c.getResponseCode() != 200)
			throw new IOException("control " + call + ": " + c.getResponseCode());
	}
}
