/* Adapter: eventbus.SubscribeEvent is greenrobot EventBus's Subscribe annotation under another name. */
package eventbus

typealias SubscribeEvent = org.greenrobot.eventbus.Subscribe
