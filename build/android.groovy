// The Android part of the Maven build:
// 1. copies src/main/java, less the files that build/left-out.txt lists, to the compilers' source folder;
// 2. puts each AAR dependency's classes.jar on the class path in place of the AAR;
// 3. packs src/main/res and the libraries' resources with Debian's aapt2 into the resource APK that Robolectric
//    loads, and writes the libraries' R classes with the ids of that table (the app keeps its own R.java).
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)

// 1. Sources
def leftOut = new File(base, 'build/left-out.txt').readLines()
        .findAll { it.trim() && !it.startsWith('#') }.collect { it.split('\t')[0].trim() } as Set
def javaRoot = new File(base, 'src/main/java').toPath()
def included = new File(project.properties['included.sources']).toPath()
if (Files.exists(included)) included.toFile().deleteDir()
// Classes of an earlier build would stand in for the files now left out.
new File(project.build.outputDirectory).deleteDir()
Files.walk(javaRoot).filter { Files.isRegularFile(it) }.each { Path p ->
    def rel = javaRoot.relativize(p).toString()
    if (!leftOut.contains('src/main/java/' + rel)) {
        def dest = included.resolve(rel)
        Files.createDirectories(dest.parent)
        Files.copy(p, dest)
    }
}

// 2. AARs
def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.bytes = z.getInputStream(e).bytes }
        }
    }
}
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def libraries = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) unzip(a.file, dir)
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { new File(dir, 'empty').mkdirs(); classes = new File(dir, 'empty') }
    a.file = classes
    a.artifactHandler = jarHandler
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    libraries << [pkg: pkg, res: new File(dir, 'res'), rTxt: new File(dir, 'R.txt')]
}

// 3. Resources
def rOut = new File(project.properties['library.r.sources'])
def rAll = new File(target, 'aapt-r')
[rOut, rAll].each { it.deleteDir(); it.mkdirs() }
// Library resources are copied without what the API 29 framework that aapt2 links against lacks.
def libRes = new File(target, 'library-res')
libRes.deleteDir()
def libCopies = []
libraries.findAll { it.res.exists() && it.res.list().length > 0 }.eachWithIndex { lib, i ->
    def copy = new File(libRes, "${i}-${lib.pkg}")
    lib.res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        // Resources for API levels above the framework aapt links against name what it lacks.
        def level = (f.parentFile.name =~ /-v(\d+)/)
        if (level.find() && (level.group(1) as int) > 29) return
        def out = new File(copy, lib.res.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        if (f.name.endsWith('.xml')) {
            out.text = f.getText('UTF-8')
                    .replaceAll(/\s+android:lStar="[^"]*"/, '')
                    .replaceAll(/(?m)^.*"android:lStar".*\n/, '')
        } else {
            out.bytes = f.bytes
        }
    }
    libCopies << copy
}
// The app's own resources keep the ids of the first commit's R.java: a stable-ids file names the id
// of every resource that src/main/res defines and R.java names.
def appRes = new File(base, 'src/main/res')
def rIds = [:]
def rType = null
new File(base, 'src/main/java/com/example/LyricBox/R.java').eachLine { line ->
    def c = line =~ /class (\w+) \{/
    if (c.find() && c.group(1) != 'R') rType = c.group(1)
    def f = line =~ /int (\S+) = (\d+);/
    if (f.find()) rIds[rType + '/' + f.group(1)] = Integer.toHexString(f.group(2) as int)
}
def defined = new LinkedHashSet()
appRes.eachDir { dir ->
    def type = dir.name.split('-')[0]
    dir.eachFile { f ->
        if (type != 'values') {
            defined << type + '/' + f.name.replaceAll(/\..*$/, '')
        } else if (f.name.endsWith('.xml')) {
            (f.getText('UTF-8') =~ /<(string|color|style|string-array|integer-array|array|dimen|bool|integer|plurals)\s+name="([^"]+)"/).each { m ->
                def t = m[1] in ['string-array', 'integer-array'] ? 'array' : m[1]
                defined << t + '/' + m[2]
            }
        }
    }
}
def stableIds = new File(target, 'stable-ids.txt')
stableIds.withWriter('UTF-8') { w ->
    defined.each { key ->
        def (type, name) = key.split('/', 2)
        def id = rIds[type + '/' + name.replace('.', '_')]
        if (id) w << "com.example.LyricBox:${key} = 0x${id}\n"
    }
}
def run = { List<String> command ->
    def proc = command.execute()
    def err = new StringBuffer()
    proc.consumeProcessErrorStream(err)
    proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("${command.take(2).join(' ')} failed:\n" + err)
}
// Compiled libraries first, the app last: a later overlay wins.
def compiled = new File(target, 'aapt2')
compiled.deleteDir()
compiled.mkdirs()
def overlays = []
(libCopies + [appRes]).eachWithIndex { dir, i ->
    def zip = new File(compiled, "${i}.zip")
    run(['aapt2', 'compile', '--dir', dir.path, '-o', zip.path])
    overlays += ['-R', zip.path]
}
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt2', 'link', '-o', apk.path, '-I', project.properties['framework.res'],
           '--manifest', new File(base, 'src/main/AndroidManifest.xml').path, '--auto-add-overlay', '--warn-manifest-validation',
           '--stable-ids', stableIds.path, '--output-text-symbols', new File(rAll, 'R.txt').path] + overlays
if (new File(base, 'src/main/assets').exists()) cmd += ['-A', new File(base, 'src/main/assets').path]
run(cmd)
// The libraries' R classes (test-only libraries' too: they are only read at run time): each library's
// R.txt names its symbols, the packed table gives their ids.
def ids = [:]
new File(rAll, 'R.txt').eachLine { line ->
    def m = line =~ /^(\S+) (\S+) (\S+) (.*)$/
    if (m) ids[m[0][2] + '/' + m[0][3]] = [m[0][1], m[0][4]]
}
libraries.findAll { it.rTxt.exists() }.groupBy { it.pkg }.each { pkg, libs ->
    def types = new TreeMap()
    libs.each { lib ->
        lib.rTxt.eachLine { line ->
            def m = line =~ /^(\S+) (\S+) (\S+) /
            if (m && ids.containsKey(m[0][2] + '/' + m[0][3])) {
                def (kind, value) = ids[m[0][2] + '/' + m[0][3]]
                types.computeIfAbsent(m[0][2]) { new TreeMap() }[m[0][3]] = "public static ${kind} ${m[0][3]} = ${value.replace('{ ', '{').replace(' }', '}')};"
            }
        }
    }
    def java = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    types.each { type, fields ->
        java << "    public static final class ${type} {\n"
        fields.values().each { java << "        ${it}\n" }
        java << "    }\n"
    }
    java << "}\n"
    def to = new File(rOut, pkg.replace('.', '/') + '/R.java')
    to.parentFile.mkdirs()
    to.text = java.toString()
}
project.addCompileSourceRoot(rOut.path)
// Stand-ins (stubs/): stubs/app for outside code that the app links against, stubs/host for what the
// host (tests and the start command) registers in place of the device's services and outside servers.
if (new File(base, 'stubs/app').exists()) project.addCompileSourceRoot(new File(base, 'stubs/app').path)
if (new File(base, 'stubs/host').exists()) project.addTestCompileSourceRoot(new File(base, 'stubs/host').path)
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.path}\nandroid_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\nandroid_custom_package=com.example.LyricBox\n"
