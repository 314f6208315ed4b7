// Stand-in for a library's internal report sender; tasks.TaskRunnable case 10 calls send.
package report;

public final class ReportSender {
    public boolean sent;

    public static void send(ReportSender sender) {
        sender.sent = true;
    }
}
