/*
 * Starts the config chain by requesting the first config path under manager.baseUrl, so baseUrl
 * must be set before this runs.
 */
package repair;

public final class FetchConfigTask implements Runnable {

    public final RepairManager manager;

    public FetchConfigTask(RepairManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        String url = manager.baseUrl + "/cfg/oneId/re_vaid/2db7aa06-c154-4238-af87-cf30d46abcc6.json";
        RepairManager.fetchVaids(manager, url);
    }
}
