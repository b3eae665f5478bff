/*
 * Unchecked exception that can be created with or without a detail message.
 */
package us.zoom.zmsg.message.send.exception

class ExpectedError : RuntimeException {
    constructor(msg: String) : super(msg)
    constructor() : super()

    companion object {
        private const val serialVersionUID = -5207826011468783817L
    }
}
