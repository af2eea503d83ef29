# Stand-in for the wsadmin scripting client of WebSphere Application Server in local mode
# (-conntype none): runs the Jacl script given with -c against the configuration documents of a
# profile of this installation. $AdminConfig reads and edits the XML documents of the profile's
# config folder (server.xml, variables.xml, serverindex.xml, ...) by their xmi:id; a
# configuration object id has the form name(folder|document#xmi:id), the type of an object is its
# xmi:id without the trailing _number. "$AdminConfig save" writes the changed documents back.
# Usage: wsadmin.sh -conntype none -c <jacl> [-username u -password p] [-profileName P]

set home [file dirname [file dirname [file normalize [info script]]]]
array set opt {-c "" -profileName ""}
for {set i 0} {$i < $argc} {incr i} {
    set a [lindex $argv $i]
    if {[string match -* $a] && $i + 1 < $argc} {
        set opt($a) [lindex $argv [incr i]]
    }
}
if {$opt(-profileName) eq ""} {
    set opt(-profileName) [file tail [lindex [lsort [glob -nocomplain -type d [file join $home profiles *]]] 0]]
}
set configRoot [file join $home profiles $opt(-profileName) config]
if {![file isdirectory $configRoot]} {
    puts "WASX7023E: The profile $opt(-profileName) does not exist."
    exit 105
}

# documents read so far: relative path -> text; changed ones are also in dirty()
array set doc {}
array set dirty {}
set counter 0

proc loadDoc {rel} {
    global doc configRoot
    if {![info exists doc($rel)]} {
        set f [open [file join $configRoot $rel]]
        fconfigure $f -encoding utf-8 -translation lf
        set doc($rel) [read $f]
        close $f
    }
    return $doc($rel)
}

proc setDoc {rel text} {
    global doc dirty
    set doc($rel) $text
    set dirty($rel) 1
}

# every .xml document under the config folder, as paths relative to it
proc allDocs {{dir ""}} {
    global configRoot
    set result {}
    foreach f [lsort [glob -nocomplain -directory [file join $configRoot $dir] *]] {
        set rel [expr {$dir eq "" ? [file tail $f] : "$dir/[file tail $f]"}]
        if {[file isdirectory $f]} {
            lappend result {*}[allDocs $rel]
        } elseif {[string match *.xml $f]} {
            lappend result $rel
        }
    }
    return $result
}

proc xmlDecode {v} {
    return [string map {&quot; \" &apos; ' &lt; < &gt; > &amp; &} $v]
}

proc xmlEncode {v} {
    return [string map {& &amp; < &lt; > &gt; \" &quot;} $v]
}

# The elements of a document, in document order. Each is a dict: tag, start, openEnd (the > of
# the start tag), end (the > ending the element), closeStart (-1 for an empty element), parent
# (index, -1 for the root), attrs (name -> {first last} index range of the value).
proc parse {text} {
    global parsed
    if {[info exists parsed($text)]} {
        return $parsed($text)
    }
    set re {<(/?)([A-Za-z_][-A-Za-z0-9_.:]*)((?:\s+[-A-Za-z0-9_.:]+\s*=\s*"[^"]*")*)\s*(/?)>}
    set elems {}
    set stack {}
    set pos 0
    while {[regexp -start $pos -indices $re $text all close tag attrs empty]} {
        lassign $all s e
        set pos [expr {$e + 1}]
        if {[lindex $close 1] >= [lindex $close 0]} {
            set idx [lindex $stack end]
            set stack [lrange $stack 0 end-1]
            set r [lindex $elems $idx]
            dict set r end $e
            dict set r closeStart $s
            lset elems $idx $r
            continue
        }
        set as [lindex $attrs 0]
        set attrMap [dict create]
        foreach {m n v} [regexp -all -indices -inline {([-A-Za-z0-9_.:]+)\s*=\s*"([^"]*)"} [string range $text $as [lindex $attrs 1]]] {
            dict set attrMap [string range $text [expr {$as + [lindex $n 0]}] [expr {$as + [lindex $n 1]}]] \
                [list [expr {$as + [lindex $v 0]}] [expr {$as + [lindex $v 1]}]]
        }
        set r [dict create tag [string range $text {*}$tag] start $s openEnd $e end $e closeStart -1 \
            parent [expr {[llength $stack] ? [lindex $stack end] : -1}] attrs $attrMap]
        lappend elems $r
        if {[lindex $empty 1] < [lindex $empty 0]} {
            lappend stack [expr {[llength $elems] - 1}]
        }
    }
    set parsed($text) $elems
    return $elems
}

proc attr {text r name} {
    if {![dict exists $r attrs $name]} {
        return ""
    }
    return [xmlDecode [string range $text {*}[dict get $r attrs $name]]]
}

proc typeOf {text r} {
    regsub {_[^_]*$} [attr $text $r xmi:id] {} type
    return $type
}

proc objId {rel idx} {
    set text [loadDoc $rel]
    set r [lindex [parse $text] $idx]
    set dir [file dirname $rel]
    return "[attr $text $r name]([expr {$dir eq "." ? "" : $dir}]|[file tail $rel]#[attr $text $r xmi:id])"
}

# configuration id -> {document index}
proc resolve {id} {
    if {![regexp {^[^(]*\(([^|]*)\|([^#]*)#(.*)\)$} $id -> dir file xmiid]} {
        error "WASX7077E: Incomplete config id: \"$id\""
    }
    set rel [expr {$dir eq "" ? $file : "$dir/$file"}]
    set text [loadDoc $rel]
    set idx 0
    foreach r [parse $text] {
        if {[attr $text $r xmi:id] eq $xmiid} {
            return [list $rel $idx]
        }
        incr idx
    }
    error "WASX7015E: Object $id not found"
}

# The {document index} pairs of the objects in a scope: all documents for no scope; all the
# documents of its folder for the root object of a document (a server); the contained objects
# otherwise.
proc scope {id} {
    set result {}
    set self {}
    if {$id eq ""} {
        set docs [allDocs]
    } else {
        set self [resolve $id]
        lassign $self rel idx
        set elems [parse [loadDoc $rel]]
        set r [lindex $elems $idx]
        if {[dict get $r parent] != -1} {
            set i 0
            foreach e $elems {
                if {[dict get $e start] > [dict get $r start] && [dict get $e end] <= [dict get $r end]} {
                    lappend result [list $rel $i]
                }
                incr i
            }
            return $result
        }
        set docs {}
        foreach d [allDocs] {
            if {[file dirname $d] eq [file dirname $rel]} {
                lappend docs $d
            }
        }
    }
    foreach d $docs {
        set n [llength [parse [loadDoc $d]]]
        for {set i 0} {$i < $n} {incr i} {
            if {[list $d $i] ne $self} {
                lappend result [list $d $i]
            }
        }
    }
    return $result
}

proc findObjects {type name scopeId} {
    set result {}
    foreach pair [scope $scopeId] {
        lassign $pair rel idx
        set text [loadDoc $rel]
        set r [lindex [parse $text] $idx]
        if {[typeOf $text $r] eq $type && ($name eq "" || [attr $text $r name] eq $name)} {
            lappend result [objId $rel $idx]
        }
    }
    return $result
}

# A value as AdminConfig shows it: {} when empty, quoted when it holds blanks.
proc showValue {v} {
    if {$v eq ""} {
        return "{}"
    }
    if {[regexp {\s} $v]} {
        return "\"$v\""
    }
    return $v
}

proc setAttr {rel idx name value} {
    set text [loadDoc $rel]
    set r [lindex [parse $text] $idx]
    if {[dict exists $r attrs $name]} {
        lassign [dict get $r attrs $name] first last
        set text "[string range $text 0 [expr {$first - 1}]][xmlEncode $value][string range $text [expr {$last + 1}] end]"
    } else {
        set at [dict get $r openEnd]
        if {[dict get $r closeStart] == -1} {
            set at [string last / $text $at]
        }
        set text "[string range $text 0 [expr {$at - 1}]] $name=\"[xmlEncode $value]\"[string range $text $at end]"
    }
    setDoc $rel $text
}

# The indentation of the line an index is on.
proc indentOf {text at} {
    set lineStart [expr {[string last "\n" $text $at] + 1}]
    regexp {\A[ \t]*} [string range $text $lineStart end] indent
    return $indent
}

# The tag a new object of a type gets in its parent: that of an object of the type the parent
# already holds, else the attribute the configuration model keeps it in.
proc childTag {text elems idx type} {
    foreach r $elems {
        if {[dict get $r parent] == $idx && [typeOf $text $r] eq $type} {
            return [dict get $r tag]
        }
    }
    set parentType [typeOf $text [lindex $elems $idx]]
    switch -- $parentType,$type {
        JavaProcessDef,Property { return environment }
        JavaVirtualMachine,Property { return systemProperties }
        VariableMap,VariableSubstitutionEntry { return entries }
        Server,Library { return libraries }
        ObjectRequestBroker,Interceptor { return interceptors }
    }
    return "[string tolower [string index $type 0]][string range $type 1 end]"
}

proc AdminConfig {command args} {
    global counter
    switch -- $command {
        list {
            lassign $args type scopeId
            return [join [findObjects $type "" $scopeId] "\n"]
        }
        getid {
            set candidates [list ""]
            foreach segment [lsearch -all -inline -not -exact [split [lindex $args 0] /] ""] {
                set type [lindex [split $segment :] 0]
                set name [join [lrange [split $segment :] 1 end] :]
                set next {}
                foreach c $candidates {
                    lappend next {*}[findObjects $type $name $c]
                }
                set candidates $next
            }
            return [join [lsearch -all -inline -not -exact $candidates ""] "\n"]
        }
        show {
            lassign $args id names
            lassign [resolve $id] rel idx
            set text [loadDoc $rel]
            set r [lindex [parse $text] $idx]
            if {$names eq ""} {
                foreach n [dict keys [dict get $r attrs]] {
                    if {![string match xmi:* $n] && ![string match xmlns* $n]} {
                        lappend names $n
                    }
                }
            }
            set lines {}
            foreach n [lsort $names] {
                lappend lines "{$n [showValue [attr $text $r $n]]}"
            }
            return [join $lines "\n"]
        }
        showAttribute {
            lassign $args id name
            lassign [resolve $id] rel idx
            set text [loadDoc $rel]
            set elems [parse $text]
            set r [lindex $elems $idx]
            if {[dict exists $r attrs $name]} {
                return [attr $text $r $name]
            }
            set children {}
            set i 0
            foreach e $elems {
                if {[dict get $e parent] == $idx && [dict get $e tag] eq $name} {
                    lappend children [objId $rel $i]
                }
                incr i
            }
            return [join $children " "]
        }
        modify {
            lassign $args id attributes
            lassign [resolve $id] rel idx
            foreach pair $attributes {
                setAttr $rel $idx [lindex $pair 0] [lindex $pair 1]
            }
            return ""
        }
        create {
            lassign $args type parentId attributes
            lassign [resolve $parentId] rel idx
            set text [loadDoc $rel]
            set elems [parse $text]
            set p [lindex $elems $idx]
            set tag [childTag $text $elems $idx $type]
            set xmiid "${type}_[clock milliseconds][incr counter]"
            set element "<$tag xmi:id=\"$xmiid\""
            foreach pair $attributes {
                append element " [lindex $pair 0]=\"[xmlEncode [lindex $pair 1]]\""
            }
            append element "/>"
            set indent [indentOf $text [dict get $p start]]
            if {[dict get $p closeStart] == -1} {
                set at [string last / $text [dict get $p openEnd]]
                set text "[string range $text 0 [expr {$at - 1}]]>\n$indent  $element\n$indent</[dict get $p tag]>[string range $text [expr {[dict get $p end] + 1}] end]"
            } else {
                set close [dict get $p closeStart]
                set lineStart [expr {[string last "\n" $text $close] + 1}]
                if {[string trim [string range $text $lineStart [expr {$close - 1}]]] eq ""} {
                    set text "[string range $text 0 [expr {$lineStart - 1}]]$indent  $element\n[string range $text $lineStart end]"
                } else {
                    set text "[string range $text 0 [expr {$close - 1}]]$element[string range $text $close end]"
                }
            }
            setDoc $rel $text
            set dir [file dirname $rel]
            return [objId {*}[resolve "([expr {$dir eq "." ? "" : $dir}]|[file tail $rel]#$xmiid)"]]
        }
        remove {
            lassign [resolve [lindex $args 0]] rel idx
            set text [loadDoc $rel]
            set r [lindex [parse $text] $idx]
            set first [dict get $r start]
            set last [dict get $r end]
            # an element on lines of its own goes with its lines
            set lineStart [expr {[string last "\n" $text [expr {$first - 1}]] + 1}]
            if {[string trim [string range $text $lineStart [expr {$first - 1}]]] eq "" && [string index $text [expr {$last + 1}]] eq "\n"} {
                set first $lineStart
                incr last
            }
            setDoc $rel "[string range $text 0 [expr {$first - 1}]][string range $text [expr {$last + 1}] end]"
            return ""
        }
        save {
            global dirty doc configRoot
            foreach rel [array names dirty] {
                set f [open [file join $configRoot $rel] w]
                fconfigure $f -encoding utf-8 -translation lf
                puts -nonewline $f $doc($rel)
                close $f
            }
            array unset dirty
            return ""
        }
        default {
            error "WASX7209E: The AdminConfig command $command is not supported."
        }
    }
}

set AdminConfig AdminConfig
if {[catch {eval $opt(-c)} message]} {
    puts "WASX7015E: Error running command: $message"
    exit 105
}
# like wsadmin, -c prints the value of its last command
if {$message ne ""} {
    puts $message
}
exit 0
