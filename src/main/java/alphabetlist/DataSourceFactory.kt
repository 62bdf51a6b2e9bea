package alphabetlist

import com.google.android.exoplayer2.upstream.DataSource

/** Hands out the one source that it was given, already opened. */
class DataSourceFactory(private val source: DataSource, kind: Int) : DataSource.Factory {

    override fun createDataSource() = source
}
