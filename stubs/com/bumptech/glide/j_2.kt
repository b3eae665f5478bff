/* Adapter: com.bumptech.glide.j_2 is Glide's RequestManager under its shrunk name. */
package com.bumptech.glide

typealias j_2 = RequestManager
