package tree

// A node of a tree, walked by ModuleHelpers.collectAllNodes.
open class TreeNode(val children: List<TreeNode>)
