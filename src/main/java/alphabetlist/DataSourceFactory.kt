/*
 * Hands back the one DataSource it was built with on every request instead of creating a new one.
 */
package alphabetlist

import com.google.android.exoplayer2.upstream.DataSource

class DataSourceFactory(private val source: DataSource) : DataSource.Factory {

    override fun createDataSource() = source
}
