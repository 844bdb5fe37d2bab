// The local server's image maker (part of the stand-in for the site, LocalSiteServer): small RGB
// PNG files written directly (signature, IHDR, zlib IDAT, IEND), so no image library is needed.
package unnamed

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Png {
    /** A width x height image of one colour taken from [seed]. */
    fun solid(width: Int, height: Int, seed: Int): ByteArray = encode(width, height) { _, _ -> seed and 0xffffff }

    /** A sprite sheet of columns x rows tiles, each one shade, numbered on from sheet * columns * rows. */
    fun sprite(columns: Int, rows: Int, tileWidth: Int, tileHeight: Int, sheet: Int): ByteArray =
        encode(columns * tileWidth, rows * tileHeight) { x, y ->
            val tile = sheet * columns * rows + (y / tileHeight) * columns + x / tileWidth
            val v = (tile * 37) and 0xff
            (v shl 16) or ((255 - v) shl 8) or 0x40
        }

    private fun encode(width: Int, height: Int, rgb: (Int, Int) -> Int): ByteArray {
        val raw = ByteArrayOutputStream()
        for (y in 0 until height) {
            raw.write(0)
            for (x in 0 until width) {
                val c = rgb(x, y)
                raw.write(c shr 16 and 0xff); raw.write(c shr 8 and 0xff); raw.write(c and 0xff)
            }
        }
        val idat = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(raw.toByteArray()) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", idat.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        d.writeInt(data.size)
        val typeBytes = type.toByteArray()
        d.write(typeBytes); d.write(data)
        val crc = CRC32().apply { update(typeBytes); update(data) }
        d.writeInt(crc.value.toInt())
    }
}
