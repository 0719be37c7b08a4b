package expo.modules.ui

/** The item type that the coalescing keys of `CoalescingEventDelegate1..4` take. */
class SlotListItemProps
