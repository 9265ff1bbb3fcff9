// Stand-in for the Replicate HTTP API (api.replicate.com), which this host can't reach: a small
// server on 127.0.0.1 that runs the models the app calls on the images it is sent. Predictions are
// created with POST /v1/predictions {"version", "input"} or POST /v1/models/{owner}/{name}/predictions
// {"input"}, polled with GET urls.get, and their output image is downloaded from GET /files/{id}.png.
// More models are added to `models`, keyed by version id or "owner/name". The AI fill's models, with
// several outputs each, are in `fillModels` by version id; GET /v1/models/{owner}/{name} gives a
// model's latest version ({"latest_version": {"id"}}) from `versions`.
package replicate

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipInputStream
import javax.imageio.ImageIO

/**
 * Predictions here finish inside the POST that creates them, so the first poll already finds them
 * succeeded or failed, and their images come from plain pixel operations on the sent images. On
 * the real Replicate API a prediction is queued and run by the model over time, and the model
 * itself makes the output. Only creating, polling and the latest-version lookup are served here:
 * listing or cancelling predictions, which the real API offers, gets 404.
 */
class ReplicateServer private constructor(private val server: HttpServer) {
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Each model computes its output image from a prediction's "input". */
    val models = ConcurrentHashMap<String, (JSONObject) -> BufferedImage>()
    /** Models with a list of outputs (the AI fill's), by version id. */
    val fillModels = ConcurrentHashMap<String, (JSONObject) -> List<BufferedImage>>()

    /** Each model's latest version id, by "owner/name". */
    val versions = ConcurrentHashMap<String, String>()
    private val predictions = ConcurrentHashMap<String, JSONObject>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val ids = AtomicInteger()

    init {
        models[LAMA_VERSION] = { input -> fillMasked(readImage(input.getString("image")), readImage(input.getString("mask"))) }
        versions[FLUX] = versionOf(FLUX)
        fillModels[versionOf(FLUX)] = { input ->
            variants(readImage(input.getString("image")), readImage(input.getString("mask")), input.optInt("num_outputs", 1))
        }
        versions[SDXL] = versionOf(SDXL)
        fillModels[versionOf(SDXL)] = { input ->
            variants(readImage(input.getString("inpaint_input_image")), readImage(input.getString("inpaint_input_mask")), input.optInt("image_number", 1))
        }
        fillModels[COMFY_VERSION] = { input ->
            val files = unzip(input.getString("input_file"))
            listOf(fillMasked(files.getValue("5.jpg"), files.getValue("5_mask.png")))
        }
        models[PROMPT_EDIT_MODEL] = { input -> editByPrompt(readImage(input.getJSONArray("images").getString(0)), input.getString("prompt")) }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path.startsWith("/files/")) {
            val bytes = files[path.removePrefix("/files/")] ?: return send(exchange, 404, """{"detail":"Not found"}""")
            return send(exchange, 200, bytes, "image/png")
        }
        // Any non-empty Bearer token is accepted here, while the real API checks the token and
        // answers 401 when it is not valid.
        val token = exchange.requestHeaders.getFirst("Authorization")?.substringAfter("Bearer", "")?.trim()
        if (token.isNullOrEmpty()) return send(exchange, 401, """{"detail":"Authentication credentials were not provided."}""")
        val modelPath = Regex("/v1/models/([^/]+/[^/]+)/predictions").matchEntire(path)?.groupValues?.get(1)
        val modelName = Regex("/v1/models/([^/]+/[^/]+)").matchEntire(path)?.groupValues?.get(1)
        when {
            // Only latest_version with its id is sent here, while the real API returns the whole
            // model object, with a latest_version that also carries its schema and dates.
            exchange.requestMethod == "GET" && modelName != null -> {
                val version = versions[modelName] ?: return send(exchange, 404, """{"detail":"No model $modelName"}""")
                send(exchange, 200, JSONObject().put("latest_version", JSONObject().put("id", version)).toString())
            }
            // A Prefer: wait header is ignored here: the answer always says starting with no
            // output, while the real API holds such a request and returns the finished prediction.
            exchange.requestMethod == "POST" && (path == "/v1/predictions" || modelPath != null) -> {
                val body = JSONObject(exchange.requestBody.readBytes().decodeToString())
                val key = modelPath ?: body.optString("version")
                val input = body.optJSONObject("input") ?: JSONObject()
                val single = models[key]
                val many = fillModels[key]
                when {
                    single != null -> send(exchange, 201, create({ listOf(single(it)) }, input, false).toString())
                    many != null -> send(exchange, 201, create(many, input, true).toString())
                    else -> send(exchange, 404, """{"detail":"No model $key"}""")
                }
            }
            exchange.requestMethod == "GET" && path.startsWith("/v1/predictions/") -> {
                val prediction = predictions[path.removePrefix("/v1/predictions/")]
                    ?: return send(exchange, 404, """{"detail":"Not found"}""")
                send(exchange, 200, prediction.toString())
            }
            else -> send(exchange, 404, """{"detail":"Not found"}""")
        }
    }

    /**
     * Runs the model at once; the answer says "starting", as Replicate's does, and a poll finds it
     * done. The output is one URL, or a list of them when many.
     */
    private fun create(model: (JSONObject) -> List<BufferedImage>, input: JSONObject, many: Boolean): JSONObject {
        // A prediction here holds only id, input, urls.get, status and output or error, while real
        // ones also carry the model, version, logs, timestamps and a cancel URL.
        val id = "p${ids.incrementAndGet()}"
        val done = JSONObject().put("id", id).put("input", input)
            .put("urls", JSONObject().put("get", "$baseUrl/v1/predictions/$id"))
        try {
            val urls = model(input).mapIndexed { i, image ->
                val name = if (i == 0) "$id.png" else "${id}_$i.png"
                files[name] = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
                "$baseUrl/files/$name"
            }
            done.put("status", "succeeded").put("output", if (many) JSONArray(urls) else urls.single())
        } catch (e: Exception) {
            done.put("status", "failed").put("error", e.toString())
        }
        predictions[id] = done
        return JSONObject(done.toString()).put("status", "starting").put("output", JSONObject.NULL)
    }

    private fun send(exchange: HttpExchange, code: Int, text: String) = send(exchange, code, text.toByteArray(), "application/json")

    private fun send(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** The LaMa inpainting version RemoteInpaintingCoroutine asks for. */
        const val LAMA_VERSION = "cdac78a1bec5b23c07fd29692fb70baa513ea403a39e643c48ec5edadb15fe72"

        /** The AI fill's models (app.jalsanex.ModelKind), the ComfyUI one by its fixed version. */
        const val FLUX = "black-forest-labs/flux-fill-dev"
        const val SDXL = "konieshadow/fooocus-api"
        const val COMFY_VERSION = "bd7d45104209dc3e1e2765d364697f1393a92a210a0e47fdf943afbd2271a48c"

        /** A model's version id here: the SHA-256 of its name. */
        @JvmStatic
        fun versionOf(name: String): String =
            MessageDigest.getInstance("SHA-256").digest(name.toByteArray()).joinToString("") { "%02x".format(it) }

        /** The images of a zip data URI, by entry name. */
        @JvmStatic
        fun unzip(dataUri: String): Map<String, BufferedImage> {
            val bytes = Base64.getDecoder().decode(dataUri.substringAfter("base64,"))
            val images = HashMap<String, BufferedImage>()
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    images[entry.name] = ImageIO.read(ByteArrayInputStream(zip.readBytes())) ?: throw IllegalArgumentException("Not an image: ${entry.name}")
                }
            }
            return images
        }

        /**
         * count fills of the masked pixels: the first as fillMasked makes it, each next one with
         * the filled pixels a little brighter, so the variants differ.
         */
        @JvmStatic
        fun variants(image: BufferedImage, mask: BufferedImage, count: Int): List<BufferedImage> {
            val fill = fillMasked(image, mask)
            return (0 until count).map { i ->
                val out = BufferedImage(fill.width, fill.height, BufferedImage.TYPE_INT_RGB)
                for (y in 0 until fill.height) for (x in 0 until fill.width) {
                    val c = fill.getRGB(x, y)
                    val marked = (mask.getRGB(x * mask.width / fill.width, y * mask.height / fill.height) shr 16 and 0xFF) > 127
                    val shift = if (marked) 12 * i else 0
                    val r = minOf(255, (c shr 16 and 0xFF) + shift)
                    val g = minOf(255, (c shr 8 and 0xFF) + shift)
                    val b = minOf(255, (c and 0xFF) + shift)
                    out.setRGB(x, y, (r shl 16) or (g shl 8) or b)
                }
                out
            }
        }

        /** The prompt edit model PromptInpaintingCoroutine asks for, through tortetro.ReplicateClient. */
        const val PROMPT_EDIT_MODEL = "prunaai/p-image-edit"

        /** Starts a server on a free loopback port. */
        @JvmStatic
        fun start(): ReplicateServer {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            return ReplicateServer(server).also { server.start() }
        }

        /** A data URI's image. */
        @JvmStatic
        fun readImage(dataUri: String): BufferedImage {
            val bytes = Base64.getDecoder().decode(dataUri.substringAfter("base64,"))
            return ImageIO.read(ByteArrayInputStream(bytes)) ?: throw IllegalArgumentException("Not an image")
        }

        /**
         * The image with every pixel the mask marks (brighter than mid-grey) filled from its
         * unmarked surroundings, ring by ring from the edge of the marked area inwards.
         */
        @JvmStatic
        fun fillMasked(image: BufferedImage, mask: BufferedImage): BufferedImage {
            val w = image.width
            val h = image.height
            val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            val marked = BooleanArray(w * h)
            for (y in 0 until h) for (x in 0 until w) {
                out.setRGB(x, y, image.getRGB(x, y))
                val mx = x * mask.width / w
                val my = y * mask.height / h
                marked[y * w + x] = (mask.getRGB(mx, my) shr 16 and 0xFF) > 127
            }
            var left = marked.count { it }
            while (left > 0) {
                val ring = ArrayList<Pair<Int, Int>>()
                for (y in 0 until h) for (x in 0 until w) {
                    if (!marked[y * w + x]) continue
                    var r = 0
                    var g = 0
                    var b = 0
                    var n = 0
                    for (dy in -1..1) for (dx in -1..1) {
                        val nx = x + dx
                        val ny = y + dy
                        if (nx !in 0 until w || ny !in 0 until h || marked[ny * w + nx]) continue
                        val c = out.getRGB(nx, ny)
                        r += c shr 16 and 0xFF
                        g += c shr 8 and 0xFF
                        b += c and 0xFF
                        n++
                    }
                    if (n > 0) ring += (y * w + x) to ((r / n shl 16) or (g / n shl 8) or (b / n))
                }
                // A marked area with no unmarked pixel around it (the whole image) stays as it is.
                if (ring.isEmpty()) break
                for ((i, c) in ring) {
                    out.setRGB(i % w, i / w, c)
                    marked[i] = false
                }
                left -= ring.size
            }
            return out
        }
    
        /**
         * The image with the tone the prompt's words ask for, applied in this order: black and
         * white, sepia, warmer, cooler, darker, brighter. A prompt with none of these words washes
         * the image with a colour taken from its words.
         */
        @JvmStatic
        fun editByPrompt(image: BufferedImage, prompt: String): BufferedImage {
            val words = prompt.lowercase().split(Regex("[^a-z]+")).toSet()
            fun has(vararg w: String) = w.any { it in words }
            val grey = has("black", "white", "grey", "gray", "monochrome")
            val sepia = has("sepia", "vintage", "old")
            val warm = has("warm", "warmer", "sunset", "golden")
            val cool = has("cool", "cooler", "cold", "winter")
            val dark = has("night", "dark", "darker")
            val bright = has("bright", "brighter", "day", "light")
            val wash = if (grey || sepia || warm || cool || dark || bright) null else (words.joinToString(" ").hashCode() or 0x404040)
            val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
            for (y in 0 until image.height) for (x in 0 until image.width) {
                val c = image.getRGB(x, y)
                var r = (c shr 16 and 0xFF).toDouble()
                var g = (c shr 8 and 0xFF).toDouble()
                var b = (c and 0xFF).toDouble()
                if (grey || sepia) {
                    val l = 0.299 * r + 0.587 * g + 0.114 * b
                    r = l; g = l; b = l
                }
                if (sepia) { r *= 1.07; g *= 0.74; b *= 0.43 }
                if (warm) { r += 40; b -= 40 }
                if (cool) { r -= 40; b += 40 }
                if (dark) { r *= 0.4; g *= 0.4; b *= 0.5 }
                if (bright) { r = r * 0.6 + 102; g = g * 0.6 + 102; b = b * 0.6 + 102 }
                if (wash != null) {
                    r = r * 0.6 + (wash shr 16 and 0xFF) * 0.4
                    g = g * 0.6 + (wash shr 8 and 0xFF) * 0.4
                    b = b * 0.6 + (wash and 0xFF) * 0.4
                }
                fun clamp(v: Double) = v.toInt().coerceIn(0, 255)
                out.setRGB(x, y, (clamp(r) shl 16) or (clamp(g) shl 8) or clamp(b))
            }
            return out
        }
    }
}
