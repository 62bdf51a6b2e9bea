// Stand-in for Realm (its native core cannot load on the JVM): an in-memory object store that
// Realm.init empties, with queries by field name.
package io.realm

import android.content.Context

open class RealmObject

class Realm private constructor() {

    fun <E : RealmObject> where(clazz: Class<E>) = RealmQuery(objects.filterIsInstance(clazz))

    fun <E : RealmObject> copyToRealm(obj: E): E {
        objects += obj
        return obj
    }

    fun executeTransaction(transaction: Transaction) = transaction.execute(this)

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        private val objects = mutableListOf<RealmObject>()

        fun init(context: Context) = objects.clear()

        fun getDefaultInstance() = Realm()
    }
}

class RealmQuery<E : Any>(private val items: List<E>) {

    fun contains(field: String, value: String) = RealmQuery(items.filter {
        it.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(it).toString().contains(value)
    })

    fun findFirst() = items.firstOrNull()

    fun findAll() = items
}
