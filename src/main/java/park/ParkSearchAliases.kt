package park

// The park search screen's names for the category tree node and the screen's state.
typealias ParkNode = ParkSearchItem
typealias ParkSearchArgs = ParkSearchViewModel
