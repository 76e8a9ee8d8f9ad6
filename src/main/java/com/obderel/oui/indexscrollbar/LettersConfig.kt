/*
 * Supplies the index-bar label arrays for each language code and says which leading entries are
 * native-script letters. lettersByLanguage picks one of four shared arrays by exact match on the
 * language code. isLocaleLetter uses fixed counts that equal the number of native-script entries
 * at the front of the Korean (14), Japanese (10) and Russian (18) arrays.
 * setRussianLetterWithEnglish changes this object's shared state, so every later "ru" lookup
 * returns the English array. isLocaleLetter never reads the arrays, so that change leaves its
 * answers as they were.
 */
package com.obderel.oui.indexscrollbar

import java.util.Locale

// 定义一个对象LettersConfig，用于管理不同语言的字母配置
object LettersConfig {
    // 定义英文字母数组，包括A-Z和特殊字符#
    private val ENGLISH_LETTERS =
        arrayOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "#",
        )

    // 定义韩文字母数组，包括常用的韩文字母和英文字母，以及特殊字符#
    private val KOREA_LETTERS =
        arrayOf(
            "ㄱ",
            "ㄴ",
            "ㄷ",
            "ㄹ",
            "ㅁ",
            "ㅂ",
            "ㅅ",
            "ㅇ",
            "ㅈ",
            "ㅊ",
            "ㅋ",
            "ㅌ",
            "ㅍ",
            "ㅎ",
            "A",
            ".B",
            "D",
            ".E",
            "G",
            ".H",
            "J",
            ".K",
            "M",
            ".N",
            "P",
            ".Q",
            "S",
            ".T",
            "V",
            ".W",
            "Y",
            ".Z",
            "#",
        )

    // 定义日文平假名数组，包括常用的日文平假名和英文字母，以及特殊字符#
    private val JAPANESE_LETTERS =
        arrayOf(
            "あ",
            "か",
            "さ",
            "た",
            "な",
            "は",
            "ま",
            "や",
            "ら",
            "わ",
            "A",
            ".B",
            "D",
            ".E",
            "G",
            ".H",
            "J",
            ".K",
            "M",
            ".N",
            "P",
            ".Q",
            "S",
            ".T",
            "V",
            ".W",
            "Y",
            ".Z",
            "#",
        )

    // 定义俄文字母数组，包括常用的俄文字母和英文字母，以及特殊字符#
    private var RUSSIAN_LETTERS =
        arrayOf(
            "А",
            ".Б",
            "Г",
            ".Д",
            "З",
            ".И",
            "К",
            ".Л",
            "Н",
            ".О",
            "С",
            ".Т",
            "Ф",
            ".Х",
            "Ч",
            ".Ш",
            "ы",
            ".ь",
            "A",
            ".B",
            "D",
            ".E",
            "G",
            ".H",
            "J",
            ".K",
            "M",
            ".N",
            "P",
            ".Q",
            "S",
            ".T",
            "V",
            ".W",
            "Y",
            ".Z",
            "#",
        )

    /**
     * Codes are compared exactly: Locale.KOREA.language is "ko" and Locale.JAPAN.language is "ja",
     * so a tag such as "ko-KR" or an upper-case code falls through to the English array. The
     * shared array itself is returned, not a copy, so writing into it changes what later calls
     * return.
     */
    fun lettersByLanguage(language: String): Array<String> {
        return when {
            // 如果语言是韩文，则返回韩文字母数组
            Locale.KOREA.language == language -> KOREA_LETTERS
            // 如果语言是日文，则返回日文字母数组
            Locale.JAPAN.language == language -> JAPANESE_LETTERS
            // 如果语言是俄文，则返回俄文字母数组
            "ru" == language -> RUSSIAN_LETTERS
            // 否则返回英文字母数组
            else -> ENGLISH_LETTERS
        }
    }

    // 根据语言对应的阈值判断索引是否属于本地语言字母
    fun isLocaleLetter(
        language: String,
        index: Int,
    ): Boolean {
        // Example for "ko": index 13 ("ㅎ") gives true and index 14 ("A") gives false. For "ja",
        // index 9 ("わ") gives true. English and any unlisted language always give false.
        return when {
            Locale.KOREA.language == language -> index < 14
            Locale.JAPAN.language == language -> index < 10
            "ru" == language -> index < 18
            else -> false
        }
    }

    /**
     * Nothing in this object sets the Russian array back, so the switch lasts as long as the
     * object does.
     */
    fun setRussianLetterWithEnglish() {
        RUSSIAN_LETTERS = ENGLISH_LETTERS
    }
}
