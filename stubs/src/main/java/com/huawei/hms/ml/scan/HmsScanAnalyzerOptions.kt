// Stand-in for Huawei's scan kit options (not served by any registry): the barcode types to look for
// and the kind of scan screen, built with Creator.
package com.huawei.hms.ml.scan

class HmsScanAnalyzerOptions private constructor(private val scanTypes: Int, private val viewType: Int) {

    class Creator {
        private var scanTypes = 0
        private var viewType = 0

        fun setHmsScanTypes(type: Int, vararg moreTypes: Int): Creator {
            scanTypes = moreTypes.fold(type) { acc, t -> acc or t }
            return this
        }

        fun setViewType(type: Int): Creator {
            viewType = type
            return this
        }

        fun create() = HmsScanAnalyzerOptions(scanTypes, viewType)
    }
}
