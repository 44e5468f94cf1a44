package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class BrowserHistoryController extends AbstractFeatureHandler {

  /**
   * Stays null until getHistoryRepository creates it; a repository assigned here directly never
   * gets the listener that forwards loaded history.
   */
  public HistoryRepository historyRepository = null;

  /**
   * Requests the history recorded for the given browser.
   *
   * @param type browser whose history is requested
   */
  @Handler(declaredIn = SettingsDefinitions.class, key = "${228}")
  public void loadBrowserHistory(String type) {
    // Goes through getHistoryRepository so the listener exists before the first request; the
    // loaded list reaches the handlers through onProgress, not as a return value.
    EventDispatcher3.dispatch(getHistoryRepository(),
                              new HistoryRequest(HistoryRequest.HistoryAction.GET_HISTORY_BY_BROWSER, type));
  }

  /**
   * Lazy init returns instance of {@link HistoryRepository}.
   */
  public final HistoryRepository getHistoryRepository() {
    if (historyRepository == null) {
      historyRepository = new HistoryRepository(
          InstanceRegistry
              .getOrCreate(BrowserHistorySource2.class));

      // forwards the loaded browser history to the registered handlers
      historyRepository.setListener(new BackgroundTask.ProgressListener() {
        @Override
        public void onProgress(int nextStepKey, Object value) {
          // Only step key 0 carries a HistoryRequest result; other keys are ignored.
          switch (nextStepKey) {
            case 0:
              HistoryRequest result = (HistoryRequest) value;
              switch (result.getType()) {
                case GET_HISTORY_BY_BROWSER:
                  // Only GET_HISTORY_BY_BROWSER results are forwarded, with the payload cast to a
                  // raw List; results of the add, update and delete actions are dropped here.
                  EventBus3.executeWithParams(BankingProtectionSettings2.listSetting,
                                                  (List) result.getPayload());
                  break;
                default:
                  break;
              }
              break;
            default:
              break;
          }
        }
      });
    }
    return historyRepository;
  }


  /**
   * Deletes the given history items.
   *
   * @param deletedItems history items to delete
   */
  @Handler(declaredIn = SettingsDefinitions.class, key = "${231}")
  public void deleteHistoryItems(List<TaskRecord> deletedItems) {
    EventDispatcher3.dispatch(getHistoryRepository(),
                              new HistoryRequest(
                                  HistoryRequest.HistoryAction.DELETE_HISTORY,
                                  deletedItems));
  }

  /**
   * Adds a history item.
   *
   * @param addeditem history item to add
   */
  @Handler(declaredIn = SettingsDefinitions.class, key = "${229}")
  public void addHistoryItem(TaskRecord addeditem) {
    EventDispatcher3.dispatch(getHistoryRepository(),
                              new HistoryRequest(HistoryRequest.HistoryAction.ADD_HISTORY, addeditem));
  }

  /**
   * Updates a changed history item.
   *
   * @param changedItem changed history item
   */
  @Handler(declaredIn = SettingsDefinitions.class, key = "${230}")
  public void updateHistoryItem(TaskRecord changedItem) {
    EventDispatcher3.dispatch(getHistoryRepository(),
                              new HistoryRequest(HistoryRequest.HistoryAction.UPDATE_HISTORY_ITEM, changedItem));
  }
}
