/*
 * Collects the source's items that belong to its language and delivers them once through a
 * SettingsValue. Items whose locale matches and that are not ActionDescriptors are added at once.
 * Matching ActionDescriptors are instead queried through a PartnerServiceBinder and added only if
 * the partner's answer matches. startCollecting must be called first: it creates the lists and the
 * future that the other methods use. The result is delivered when no query is left pending.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public class ItemQueryCollector {

  /**
   * Where the collected items come from: the partner modules (ItemType3, as ScanTypeRegistry lists
   * them) and the language they are collected for. Not the start's unnamed.ItemSource, which this
   * member type hides here.
   */
  public interface ItemSource {
    String getLanguage();

    List<? extends ItemType3> getItems();
  }

  public final Context context;
  public final ItemSource source;

  public List<ItemType3> resultItems;
  public SettingsValue<List<ItemType3>> resultFuture;
  public List<ItemType3> pendingItems;

  public ItemQueryCollector(@NonNull Context context, ItemSource source) {
    this.source = source;
    this.context = context;
  }

  public static void finishItem(ItemQueryCollector _this, ItemType3 item, boolean success) {
    _this.onItemProcessed(item, success);
  }

  /**
   * Accepted query results are inserted at the front. They therefore precede the directly added
   * items, latest completion first. Delivery happens when the last pending item is removed.
   */
  public final void onItemProcessed(ItemType3 item, boolean added) {
    if (added) {
      resultItems.add(0, item);
    }

    pendingItems.remove(item);

    if (pendingItems.isEmpty()) {
      deliverResult();
    }
  }

  public final boolean isSameSource(LanguageProvider info) {
    return info.getLocaleCode().equalsIgnoreCase(source.getLanguage());
  }

  /**
   * Each call replaces the result list, the pending list and the future, then scans synchronously.
   */
  public SettingsValue<List<ItemType3>> startCollecting() {
    resultItems = new LinkedList<>();
    resultFuture = new SettingsValue<List<ItemType3>>();
    pendingItems = new LinkedList<>();
    scanItems();
    return resultFuture;
  }

  public final void deliverResult() {
    resultFuture.setValue(resultItems);
  }

  /**
   * Items that are not LanguageProviders, or whose locale differs ignoring case, are skipped. If
   * nothing was queued for querying, the result is delivered before this returns.
   */
  public final void scanItems() {
    final List<? extends ItemType3> items = source.getItems();

    for (final ItemType3 item : items) {
      boolean add = false;
      if (item instanceof LanguageProvider) {
        if (isSameSource(((LanguageProvider) item))) {
          if (item instanceof ActionDescriptor) {
            queryItem(item);
          }
          else {
            add = true;
          }
        }
        else {
          add = false;
        }
      }

      if (add) {
        resultItems.add(item);
      }
    }

    if (pendingItems.isEmpty()) {
      deliverResult();
    }
  }

  /**
   * The item is marked pending before binding, so its completion can remove it. A progress
   * callback, or a RemoteException from submit, finishes the item as not added.
   */
  public final void queryItem(final ItemType3 item) {
    pendingItems.add(item);

    PartnerServiceBinder binder = new PartnerServiceBinder(context, (ActionDescriptor) item);
    binder.setListener(new StatusCallback() {
      @Override
      public void onProgress(int progress) {
        finishItem(ItemQueryCollector.this, item, false);
      }

      @Override
      public void onComplete(PartnerService taskResult) {
        boolean matched;
        try {
          matched = ((ActionDescriptor) item).getIcon().submit(taskResult.getData());
        }
        catch (RemoteException e) {
          finishItem(ItemQueryCollector.this, item, false);
          return;
        }

        // The partner's answer decides whether the item is added.
        finishItem(ItemQueryCollector.this, item, matched);
      }
    });

    binder.bind();
  }
}
