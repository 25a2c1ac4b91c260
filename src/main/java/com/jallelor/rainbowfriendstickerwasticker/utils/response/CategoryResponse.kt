/*
 * Gives a JSON array of category items one named list type.
 */
package com.jallelor.rainbowfriendstickerwasticker.utils.response

class CategoryResponse : ArrayList<CategoryResponseItem>()
