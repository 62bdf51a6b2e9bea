// Stand-in for Realm's @Required (Realm cannot load on the JVM): marks a field that is never null.
package io.realm.annotations

annotation class Required
