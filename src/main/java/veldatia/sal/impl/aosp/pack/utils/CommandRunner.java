package veldatia.sal.impl.aosp.pack.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Runs a shell command (as root through "su" when asked) and collects its exit code, standard
 * output and error output.
 */
public final class CommandRunner {
    private CommandRunner() {
    }

    public static final class CommandResult {
        public final int result;
        public final String output;
        public final String error;

        public CommandResult(int result, String output, String error) {
            this.result = result;
            this.output = output;
            this.error = error;
        }
    }

    public static CommandResult execCommand(String command, boolean isRoot, boolean needResultMessage) throws Exception {
        Process process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
        try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
            os.write(command.getBytes());
            os.writeBytes("\n");
            os.writeBytes("exit\n");
            os.flush();
        }
        String output = null;
        String error = null;
        if (needResultMessage) {
            output = read(new BufferedReader(new InputStreamReader(process.getInputStream())));
            error = read(new BufferedReader(new InputStreamReader(process.getErrorStream())));
        }
        int result = process.waitFor();
        return new CommandResult(result, output, error);
    }

    private static String read(BufferedReader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader r = reader) {
            String line;
            while ((line = r.readLine()) != null) {
                builder.append(line);
            }
        }
        return builder.toString();
    }
}
