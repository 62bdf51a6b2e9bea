/*
 * Declares a Realm module whose schema holds only the five bundled model classes, so a Realm
 * configured with it sees just those tables.
 */
package com.mivovik.learncantonesefree.RealmObjects;

import bundled.data.realm.models.BundledCategory;
import bundled.data.realm.models.BundledPhrase;
import bundled.data.realm.models.BundledWord;
import bundled.data.realm.models.BundledSection;
import bundled.data.realm.models.BundledSetting;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {BundledCategory.class, BundledPhrase.class, BundledWord.class, BundledSection.class, BundledSetting.class})
public class BundledRealmModule {
}
