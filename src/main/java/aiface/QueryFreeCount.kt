package aiface

/**
 * The coin balance joined with the free uses left, as TaskView.mergeGoldAndFreeNum hands it to
 * the record screens: the same data as MergedGoldData.
 */
typealias QueryFreeCount = MergedGoldData
