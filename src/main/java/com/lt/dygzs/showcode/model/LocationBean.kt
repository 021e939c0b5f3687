package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks any of these keys still decodes, leaving nulls
 * and a zero status.
 */
@Serializable
class LocationBean(
    var address: String? = null,
    var content: Content? = null,
    var status: Int = 0,
    var message: String? = null,
) {
    @Serializable
    class Content(
        var address: String? = null,
        var address_detail: AddressDetail? = null,
        var point: Point? = null,
    ) {
        @Serializable
        class AddressDetail(var city: String? = null, var city_code: Int = 0, var province: String? = null)
        @Serializable
        class Point(var x: String? = null, var y: String? = null)
    }

    /**
     * Unlike Point, x and y are non-null Doubles without defaults, so decoding fails unless both
     * keys are present.
     */
    @Serializable
    class LocationCache(val x:Double,val y:Double)
}
