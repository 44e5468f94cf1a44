/*
 * Runs in the background and builds a Config from ContactsManager. The contact groups are read
 * first. The phone numbers per raw contact and the raw contact ids per group are then loaded into
 * the ContactIndex. The filled Config is published through updateResult. A WifiException cancels
 * the task instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Job that loads the contact groups and the contact number index.
 */
public class SyncRulesJob extends BackgroundTask {

    public static class Config {
        public List<ContactsGroupItem> contacts = new ArrayList<>();
        /**
         * Starts empty; it is filled only by the load call in doInBackground.
         */
        public ContactIndex rules = new ContactIndex();

        public List<ContactsGroupItem> getContacts() {
            return contacts;
        }

        public ContactIndex getRules() {
            return rules;
        }
    }

    @Override
    public void doInBackground() {

        try {
            Config config = new Config();
            final ContactsManager contactsService =
                    ComponentLocator.getComponent(ContactsManager.class);
            config.contacts =
                    contactsService.getContactGroups();

            Map<Integer, Set<String>> rawContactIdPhones =
                    contactsService.getPhoneNumbersByRawContact();
            Map<Integer, Set<Integer>> groupRawContactIds =
                    contactsService.getRawContactIdsByGroup();

            // The index needs both maps, so they are read before the load.
            config.rules.load(rawContactIdPhones, groupRawContactIds);
            // Publishing comes after the load, so this method never hands out a partly loaded
            // index.
            updateResult(config);

        } catch (WifiException e) {
            // When this exception occurs, no result is published and the task is cancelled.
            cancelCurrentTask();
        }

    }
}
