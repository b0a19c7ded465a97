/*
 * Small DOM queries that the VAST parser reads its documents with: a path of element names
 * ("Creatives/Creative/Linear") selects child elements step by step, and texts and attributes come
 * back trimmed, null when missing or blank.
 */
package io.privonor.wave

import org.w3c.dom.Node
import org.w3c.dom.NodeList

fun NodeList.asIterable(): Iterable<Node> = (0 until length).map { item(it) }

fun Node.selectNodes(path: String): List<Node> =
    path.split('/').filter { it.isNotEmpty() }.fold(listOf(this)) { nodes, name ->
        nodes.flatMap { node ->
            node.childNodes.asIterable().filter { it.nodeType == Node.ELEMENT_NODE && it.nodeName == name }
        }
    }

fun Node.findNode(name: String): Node? = selectNodes(name).firstOrNull()

fun Node.textOf(): String? = textContent?.trim()?.takeIf { it.isNotEmpty() }

fun Node.findText(path: String): String? = findNode(path)?.textOf()

fun Node.selectTexts(path: String): List<String> = selectNodes(path).mapNotNull { it.textOf() }

fun Node.attributeOf(name: String): String? = attributes?.getNamedItem(name)?.nodeValue?.trim()?.takeIf { it.isNotEmpty() }

fun Node.intAttributeOf(name: String, default: Int): Int = attributeOf(name)?.toIntOrNull() ?: default
