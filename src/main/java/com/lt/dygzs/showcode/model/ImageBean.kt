package com.lt.dygzs.showcode.model

import serialization.Serializable2

/**
 * Data class, so two beans are equal when name and fileName match.
 */
@Serializable2
data class ImageBean(val name:String,val fileName:String )
